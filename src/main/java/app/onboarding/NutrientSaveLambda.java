/*
 * Captures a food row's data and callbacks and, when invoked with a Composer, renders
 * FoodLogScreenKt.FoodItemRow with them. All fields are set once in the constructor and passed
 * through unchanged. The second invoke argument is ignored.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class NutrientSaveLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 $onDelete;

    public final boolean $usesMetric;

    public final kotlin.jvm.functions.Function0 $onUpdate;

    public final FoodNutrients $editNutrients;
    public final LocalFood $food;

    public final double $servingValue;

    public final int $$changed;

    public NutrientSaveLambda(
            LocalFood localFood,
            double servingValue,
            FoodNutrients editNutrients,
            boolean usesMetric,
            kotlin.jvm.functions.Function0 onUpdate,
            kotlin.jvm.functions.Function0 onDelete,
            int changed
    ) {
        this.$food = localFood;
        this.$servingValue = servingValue;
        this.$editNutrients = editNutrients;
        this.$usesMetric = usesMetric;
        this.$onUpdate = onUpdate;
        this.$onDelete = onDelete;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The low bit is always forced on before conversion: a captured value of 6 becomes 7,
        // while a value that already has it, such as 5, stays 5.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        FoodLogScreenKt.FoodItemRow(this.$food, this.$servingValue, this.$editNutrients, this.$usesMetric, this.$onUpdate, this.$onDelete, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
