/*
 * Dispatches to one of three composables by mode through a single untyped content field whose real
 * type follows the mode: kotlin.jvm.functions.Function0 for TipCard and OutlinedAction, androidx.compose.ui.Modifier for IconImage.
 */
package app.onboarding;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MealLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final int value;
    public final Object content;
    public final int flags;

    /**
     * Mode comes from the caller here and must be 0 or 1, because any other mode casts the kotlin.jvm.functions.Function0
     * content to androidx.compose.ui.Modifier in the default branch.
     */
    public MealLambda(int value, kotlin.jvm.functions.Function0 content, int flags, int mode) {
        this.mode = mode;
        this.value = value;
        this.content = content;
        this.flags = flags;
    }

    /**
     * Always mode 2, so this instance goes to IconImage.
     */
    public MealLambda(int value, int flags, androidx.compose.ui.Modifier content, int unused) {
        mode = 2;
        this.value = value;
        this.flags = flags;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        Integer changedValue = (Integer) o2;
        switch (mode) {
            case 0:
                changedValue.intValue();
                // flags | 1 sets the lowest bit before P.d_2.updateChangedFlags. For example, flags 6 becomes 7 and
                // flags 7 stays 7.
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                MealPlanScreenKt.TipCard(value, (kotlin.jvm.functions.Function0)content, composer, changed);
                return kotlin.Unit.INSTANCE;
            case 1:
                changedValue.getClass();
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                NutritionScreens.MenuItem(value, (kotlin.jvm.functions.Function0)content, composer, changed1);
                return kotlin.Unit.INSTANCE;
            default:
                changedValue.getClass();
                // In this branch flags is passed to IconImage as data, and the value given to
                // P.d_2.updateChangedFlags is the fixed 385 instead of being derived from flags.
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(385);
                int flags = this.flags;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)content;
                NutritionScreens.IconImage(value, flags, modifier, composer, changed2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
