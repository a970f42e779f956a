/*
 * Hands its stored text, minimum, maximum and step unchanged to MealPlanScreenKt.ProgressRow,
 * along with the composer cast from the first argument and updateChangedFlags(1).
 */
package app.onboarding;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RangeInputLambda implements kotlin.jvm.functions.Function2 {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o2).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        int maxValue = this.maxValue;
        int step = this.step;
        MealPlanScreenKt.ProgressRow(text, minValue, maxValue, step, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
