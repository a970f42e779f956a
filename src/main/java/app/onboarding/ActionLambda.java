/*
 * Turns a two-argument call into one of two screen composables, chosen by mode, and passes along
 * the stored action and callback.
 */
package app.onboarding;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ActionLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final kotlin.jvm.functions.Function0 action;
    public final kotlin.jvm.functions.Function1 callback;

    public ActionLambda(kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 callback, int unused, int mode) {
        this.mode = mode;
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o1).getClass();
        switch (mode) {
            case 0:
                int changed = RecomposeScopeImplKt.updateChangedFlags(7);
                MealPlanScreenKt.ToggleableCard(action, callback, composer, changed);
                return kotlin.Unit.INSTANCE;
            default:
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(1);
                ScanScreensKt.DetailScreen(action, callback, composer, changed1);
                return kotlin.Unit.INSTANCE;
        }
    }
}
