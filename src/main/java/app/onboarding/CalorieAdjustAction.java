/*
 * Computes the next limit from limitState, 250 lower or 250 higher depending on mode, and reports
 * it together with valueState's string through onChange. limitState itself is not written here.
 */
package app.onboarding;

public final class CalorieAdjustAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final kotlin.jvm.functions.Function2 onChange;
    public final androidx.compose.runtime.MutableState valueState;
    public final androidx.compose.runtime.MutableState limitState;

    public CalorieAdjustAction(kotlin.jvm.functions.Function2 onChange, androidx.compose.runtime.MutableState valueState, androidx.compose.runtime.MutableState limitState, int mode) {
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
                return kotlin.Unit.INSTANCE;
            default:
                String value2 = (String) valueState.getValue();
                Integer next2 = ((Number) limitState.getValue()).intValue() + 250;
                onChange.invoke(value2, next2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
