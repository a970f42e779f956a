/*
 * Captures the arguments of FoodLogScreenKt.EntryFormSection and calls it when invoked with a
 * composer as the first argument. The second argument is ignored, and kotlin.Unit.INSTANCE is
 * always returned.
 */
package app.onboarding;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class EntryFormSectionLambda implements kotlin.jvm.functions.Function2 {
    public final FoodLogFormState form;
    public final InputMethod inputMethod;
    public final String text;
    public final MealRecord meal;
    public final kotlin.jvm.functions.Function1 onChange;
    public final int changed;

    public EntryFormSectionLambda(FoodLogFormState form, InputMethod inputMethod, String text, MealRecord meal, kotlin.jvm.functions.Function1 onChange, int changed) {
        this.form = form;
        this.inputMethod = inputMethod;
        this.text = text;
        this.meal = meal;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        // ORing with 1 sets the low bit of the value passed to V, so a captured 6 becomes 7.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FoodLogScreenKt.EntryFormSection(this.form, this.inputMethod, this.text, this.meal, this.onChange, composer, updated);
        return kotlin.Unit.INSTANCE;
    }
}
