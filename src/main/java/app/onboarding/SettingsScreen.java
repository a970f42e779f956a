/*
 * Captures the twelve arguments of NutritionScreens.StaplesDialog (five actions, four booleans and
 * three strings) and passes them back with a given composer, so the dialog can be drawn again with
 * the same inputs. The fields are final, so any change to the dialog's text or callbacks needs a
 * new instance.
 */
package app.onboarding;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SettingsScreen implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onOpen;
    public final kotlin.jvm.functions.Function0 onClose;
    public final kotlin.jvm.functions.Function0 onReset;
    public final boolean enabled;
    public final String title;
    public final String subtitle;
    public final boolean showIcon;
    public final boolean showBadge;
    public final boolean showDivider;
    public final String footer;
    public final kotlin.jvm.functions.Function0 onPrimary;
    public final kotlin.jvm.functions.Function0 onSecondary;

    /**
     * Arguments are stored in the order StaplesDialog takes them; n2 is not stored.
     */
    public SettingsScreen(kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 action2, kotlin.jvm.functions.Function0 action3, boolean bl, String string, String string2, boolean bl2, boolean bl3, boolean bl4, String string3, kotlin.jvm.functions.Function0 action4, kotlin.jvm.functions.Function0 action5, int n2) {
        this.onOpen = action;
        this.onClose = action2;
        this.onReset = action3;
        this.enabled = bl;
        this.title = string;
        this.subtitle = string2;
        this.showIcon = bl2;
        this.showBadge = bl3;
        this.showDivider = bl4;
        this.footer = string3;
        this.onPrimary = action4;
        this.onSecondary = action5;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Integer) object2).intValue();
        // The changed value comes from the constant 1 every time, and the Integer argument is
        // unboxed but ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        kotlin.jvm.functions.Function0 onPrimary = this.onPrimary;
        kotlin.jvm.functions.Function0 onSecondary = this.onSecondary;
        NutritionScreens.ToolsScreen(this.onOpen, this.onClose, this.onReset, this.enabled, this.title,
                this.subtitle, this.showIcon, this.showBadge, this.showDivider, this.footer, onPrimary,
                onSecondary, composer, changed, 0);
        return kotlin.Unit.INSTANCE;
    }
}
