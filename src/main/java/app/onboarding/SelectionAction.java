/*
 * Keeps the arguments of NutritionScreens.ActionButton and calls it again with a given composer.
 */
package app.onboarding;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SelectionAction implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final kotlin.jvm.functions.Function0 action;

    public SelectionAction(int mode, kotlin.jvm.functions.Function0 action, boolean rootCause, int n4, int n5) {
        this.mode = mode;
        this.action = action;
        this.enabled = rootCause;
        this.flags = n4;
        this.extra = n5;

    }

    public final boolean enabled;
    public final int flags;
    public final int extra;
    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // flags gets its low bit set and goes through updateChangedFlags, while extra reaches
        // ActionButton untouched as its last argument; whether the button is enabled comes from
        // the stored boolean.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        boolean bl = this.enabled;
        int n = this.extra;
        NutritionScreens.RoundedActionButton(this.mode, this.action, bl, composer, changed, n);
        return kotlin.Unit.INSTANCE;
    }
}
