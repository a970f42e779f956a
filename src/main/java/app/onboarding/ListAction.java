/*
 * Redraws one of two list composables from three untyped slots whose types depend on mode: mode 0
 * reads first and second as String and third as a Function1 for ProfileScreen.Selector, and any
 * other mode reads first as FormState, second as a Set and third as a List for
 * FoodLogScreenKt.OtherMealsSection.
 */
package app.onboarding;

import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;
import java.util.Set;

public final class ListAction implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final Object first;
    public final List items;
    public final Object second;
    public final Object third;

    /**
     * Nothing is checked here; a slot holding the wrong type fails with ClassCastException only
     * when invoke casts it. The int n is not kept.
     */
    public ListAction(Object object, List list, Object object2, Object object3, int n, int n2) {
        this.mode = n2;
        this.first = object;
        this.items = list;
        this.second = object2;
        this.third = object3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Both branches use a changed value built from the constant 1, and items is passed
                // on as the same List object.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                List items = this.items;
                String second = (String) this.second;
                kotlin.jvm.functions.Function1 third = (kotlin.jvm.functions.Function1) this.third;
                ProfileScreenKt.OptionSelector((String) this.first, items, second, third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                Set second = (Set) this.second;
                List third = (List) this.third;
                FoodLogScreenKt.ResultsSection((FoodLogFormState) this.first, this.items, second, third, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
