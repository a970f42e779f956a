/*
 * Redraws one of three small composables that each take a text key and an action: mode 0 picks
 * ProfileScreen.textButton, 1 picks AuthScreens.LockedBanner, and any other value picks
 * PopupMenuKt.ChecklistRow.
 */
package app.onboarding;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ModeDispatch implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final String key;
    public final kotlin.jvm.functions.Function0 action;
    public final int flags;

    /**
     * The last int selects the composable and the third holds the caller's changed flags.
     */
    public ModeDispatch(String string, kotlin.jvm.functions.Function0 action, int n, int n2) {
        this.mode = n2;
        this.key = string;
        this.action = action;
        this.flags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Integer) object2).intValue();
        switch (mode) {
            case 0: {
                // Every branch sets the low bit of flags before passing it through
                // updateChangedFlags, so the target gets the same flag value whichever mode runs.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AuthScreensKt.TextButton(this.key, this.action, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ProfileScreenKt.LockedCard(this.key, this.action, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ScanScreensKt.ActionButton(this.key, this.action, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
