/*
 * Computes the next limit from limitState, 250 lower or 250 higher depending on mode, and reports
 * it together with valueState's string through onChange. limitState itself is not written here.
 */
package app.onboarding;

public final class CalorieAdjustAction implements s5.a_2 {
    public final int mode;
    public final s5.e_2 onChange;
    public final P.X_2 valueState;
    public final P.X_2 limitState;

    public CalorieAdjustAction(s5.e_2 onChange, P.X_2 valueState, P.X_2 limitState, int mode) {
        this.mode = mode;
        this.onChange = onChange;
        this.valueState = valueState;
        this.limitState = limitState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                String value = (String) valueState.getValue();
                int next = ((Number) limitState.getValue()).intValue() - 250;
                // Only the downward step has a floor at zero. A limit of 200 gives 200 - 250 =
                // -50, which is reported as 0, while 1000 gives 750.
                Integer clamped = next < 0 ? 0 : next;
                onChange.invoke(value, clamped);
                return f5.q_2.a;
            default:
                String value2 = (String) valueState.getValue();
                Integer next2 = ((Number) limitState.getValue()).intValue() + 250;
                onChange.invoke(value2, next2);
                return f5.q_2.a;
        }
    }
}
