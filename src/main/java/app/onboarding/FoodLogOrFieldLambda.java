/*
 * Stores the arguments of one of two composable calls and replays them when invoked with a
 * composer as the first argument, so one class serves both call sites. The constructor fixes mode.
 * invoke casts the shared Object fields back to the types that constructor took, then calls
 * FoodLogScreen or LabeledTextField. Both paths ignore the second argument and return the same
 * kotlin.Unit.INSTANCE value.
 */
package app.onboarding;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FoodLogOrFieldLambda implements kotlin.jvm.functions.Function2 {
    // 0 renders FoodLogScreen, 1 renders LabeledTextField
    public final int mode;
    public final String text;
    /**
     * Typed Object because it holds an InputMethod in mode 0 and a String in mode 1, so only the
     * matching cast in invoke is valid.
     */
    public final Object primary;
    public final kotlin.jvm.functions.Function1 onChange;
    public final Object secondary;
    public final Object extra;
    public final int flags;
    public final int defaults;

    public FoodLogOrFieldLambda(String text, String primary, kotlin.jvm.functions.Function1 onChange, String secondary, androidx.compose.ui.Modifier extra, int flags, int defaults) {
        this.mode = 1;
        this.text = text;
        this.primary = primary;
        this.onChange = onChange;
        this.secondary = secondary;
        this.extra = extra;
        this.flags = flags;
        this.defaults = defaults;
    }

    public FoodLogOrFieldLambda(InputMethod primary, String text, MealRecord secondary, int flags, kotlin.jvm.functions.Function0 extra, kotlin.jvm.functions.Function1 onChange, int changed, int defaults) {
        this.mode = 0;
        this.primary = primary;
        this.text = text;
        this.secondary = secondary;
        this.flags = flags;
        this.extra = extra;
        this.onChange = onChange;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                // Unlike mode 1, flags is passed to FoodLogScreen as its own argument and takes no
                // part in the value handed to V.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                FoodLogScreenKt.FoodLogScreen((InputMethod) this.primary, this.text, (MealRecord) this.secondary, this.flags, (kotlin.jvm.functions.Function0) this.extra, this.onChange, composer, changed, this.defaults);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) object;
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ScanScreensKt.LabeledTextField(this.text, (String) this.primary, this.onChange, (String) this.secondary, (androidx.compose.ui.Modifier) this.extra, composer2, changed2, this.defaults);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
