/*
 * Turns a two-argument call into one of two screen composables, chosen by mode, and passes along
 * the stored action and callback.
 */
package app.onboarding;

public final class ActionLambda implements s5.e_2 {
    public final int mode;
    public final s5.a_2 action;
    public final s5.c_2 callback;

    public ActionLambda(s5.a_2 action, s5.c_2 callback, int unused, int mode) {
        this.mode = mode;
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int mode = this.mode;
        P.p_2 composer = (P.p_2) o;
        ((Integer) o1).getClass();
        switch (mode) {
            case 0:
                int changed = P.d_2.V(7);
                MealPlanScreenKt.ToggleableCard(action, callback, composer, changed);
                return f5.q_2.a;
            default:
                int changed1 = P.d_2.V(1);
                ScanScreensKt.DetailScreen(action, callback, composer, changed1);
                return f5.q_2.a;
        }
    }
}
