/*
 * Redraws one of two NutritionScreens composables for a stored context: mode 0 shows FastingTimer
 * and any other value shows ShoppingListScreen.
 */
package app.onboarding;

import androidx.compose.runtime.RecomposeScopeImplKt;
import android.content.Context;

public final class ShowDialogAction implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int mode;
    public final Context context;

    /**
     * Only the second int sets mode; the first is not kept.
     */
    public ShowDialogAction(int n, int n2, Context context) {
        this.mode = n2;
        this.context = context;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Integer) object2).intValue();
        switch (mode) {
            case 0: {
                // Both branches pass a changed value built from the constant 1, so none of the
                // caller's flags carry over, and the Integer argument is unboxed but not used.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                NutritionScreens.FastingTimer(this.context, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                NutritionScreens.ShoppingList(this.context, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
