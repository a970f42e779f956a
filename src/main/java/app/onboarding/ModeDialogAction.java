/*
 * Redraws a composable that takes a text key and an action: mode 0 gives ProfileScreen.Tooltip and
 * any other value gives MealPlanScreenKt.ActionButtonRow.
 */
package app.onboarding;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ModeDialogAction implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final String key;
    public final kotlin.jvm.functions.Function0 action;

    /**
     * The fourth int chooses the mode; the third is not stored, so its value never reaches the
     * composables.
     */
    public ModeDialogAction(String string, kotlin.jvm.functions.Function0 action, int n2, int n3) {
        this.mode = n3;
        this.key = string;
        this.action = action;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Integer) object2).intValue();
        switch (mode) {
            case 0: {
                // The changed flags always come from the constant 1 rather than from a stored
                // value.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ProfileScreenKt.PrimaryButton(this.key, this.action, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                MealPlanScreenKt.ActionLabelButton(this.key, this.action, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
