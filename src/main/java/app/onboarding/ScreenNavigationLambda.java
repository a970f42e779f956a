/*
 * Writes one fixed value into a single shared MutableState, chosen by variant. Different variants
 * write values of different types, so the same field may receive a Screen, a Boolean, a MainTab or
 * null depending on how the instance was created.
 */
package app.onboarding;

import kotlin.jvm.functions.Function0;


import androidx.compose.runtime.MutableState;

public final class ScreenNavigationLambda implements Function0<Object> {
    public final MutableState $tempName$delegate;

    /**
     * Mapping: variants 0 to 3 and 13 set Screen.Home, 4 sets FeatureSettings, 5 and 8 set
     * Paywall, 6 sets About, 7 sets Features, 9 and 10 set Retention, 11 sets MealTutorial, 12
     * sets Welcome and 14 sets Login.
     */
    public final int variant;

    /**
     * The caller must pair each variant with a holder of the matching type, since setValue
     * receives the value with no check here.
     */
    public ScreenNavigationLambda(int i, MutableState mutableState) {
        this.variant = i;
        this.$tempName$delegate = mutableState;
    }

    /**
     * Every branch returns the Unit singleton. The only effect is the state write, which observers
     * of the holder will see.
     */
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((MutableState) this.$tempName$delegate).setValue(Screen.Home);
                return kotlin.Unit.INSTANCE;
            case 1:
                ((MutableState) this.$tempName$delegate).setValue(Screen.Home);
                return kotlin.Unit.INSTANCE;
            case 2:
                ((MutableState) this.$tempName$delegate).setValue(Screen.Home);
                return kotlin.Unit.INSTANCE;
            case 3:
                ((MutableState) this.$tempName$delegate).setValue(Screen.Home);
                return kotlin.Unit.INSTANCE;
            case 4:
                ((MutableState) this.$tempName$delegate).setValue(Screen.FeatureSettings);
                return kotlin.Unit.INSTANCE;
            case 5:
                ((MutableState) this.$tempName$delegate).setValue(Screen.Paywall);
                return kotlin.Unit.INSTANCE;
            case 6:
                ((MutableState) this.$tempName$delegate).setValue(Screen.About);
                return kotlin.Unit.INSTANCE;
            case 7:
                ((MutableState) this.$tempName$delegate).setValue(Screen.Features);
                return kotlin.Unit.INSTANCE;
            case 8:
                ((MutableState) this.$tempName$delegate).setValue(Screen.Paywall);
                return kotlin.Unit.INSTANCE;
            case 9:
                ((MutableState) this.$tempName$delegate).setValue(Screen.Retention);
                return kotlin.Unit.INSTANCE;
            case 10:
                ((MutableState) this.$tempName$delegate).setValue(Screen.Retention);
                return kotlin.Unit.INSTANCE;
            case 11:
                ((MutableState) this.$tempName$delegate).setValue(Screen.MealTutorial);
                return kotlin.Unit.INSTANCE;
            case 12:
                ((MutableState) this.$tempName$delegate).setValue(Screen.Welcome);
                return kotlin.Unit.INSTANCE;
            case 13:
                ((MutableState) this.$tempName$delegate).setValue(Screen.Home);
                return kotlin.Unit.INSTANCE;
            case 14:
                ((MutableState) this.$tempName$delegate).setValue(Screen.Login);
                return kotlin.Unit.INSTANCE;
            // Variants 15, 18 and 19 set false, 16 sets null and 17 sets true, so the holder for
            // these variants must accept a nullable Boolean.
            case 15:
                ((MutableState) this.$tempName$delegate).setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 16:
                ((MutableState) this.$tempName$delegate).setValue(null);
                return kotlin.Unit.INSTANCE;
            case 17:
                ((MutableState) this.$tempName$delegate).setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 18:
                ((MutableState) this.$tempName$delegate).setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 19:
                ((MutableState) this.$tempName$delegate).setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            // Variants 20 to 23 select the Plans, Shopping, Fasting and News tools sections.
            case 20:
                ((MutableState) this.$tempName$delegate).setValue(ToolsSection.Plans);
                return kotlin.Unit.INSTANCE;
            case 21:
                ((MutableState) this.$tempName$delegate).setValue(ToolsSection.Shopping);
                return kotlin.Unit.INSTANCE;
            case 22:
                ((MutableState) this.$tempName$delegate).setValue(ToolsSection.Fasting);
                return kotlin.Unit.INSTANCE;
            case 23:
                ((MutableState) this.$tempName$delegate).setValue(ToolsSection.News);
                return kotlin.Unit.INSTANCE;
            // The default branch takes every other value, including negatives and anything from 24
            // up, so an unexpected number selects ToolsSection.About rather than throwing.
            default:
                ((MutableState) this.$tempName$delegate).setValue(ToolsSection.About);
                return kotlin.Unit.INSTANCE;
        }
    }
}
