/*
 * Hands its stored text, minimum, maximum and step unchanged to MealPlanScreenKt.ProgressRow,
 * along with the composer cast from the first argument and P.d_2.V(1).
 */
package app.onboarding;

public final class RangeInputLambda implements s5.e_2 {
    public final String text;
    public final int minValue;
    public final int maxValue;
    public final int step;

    public RangeInputLambda(String text, int minValue, int maxValue, int step, int i) {
        this.text = text;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        P.p_2 composer = (P.p_2) o;
        ((Integer) o2).getClass();
        int changed = P.d_2.V(1);
        int maxValue = this.maxValue;
        int step = this.step;
        MealPlanScreenKt.ProgressRow(text, minValue, maxValue, step, composer, changed);
        return f5.q_2.a;
    }
}
