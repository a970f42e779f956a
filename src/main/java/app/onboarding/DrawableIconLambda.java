/*
 * Replays a captured PainterHelper.DrawableIcon call when invoked with a composer as the first
 * argument, ignoring the second argument.
 */
package app.onboarding;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DrawableIconLambda implements kotlin.jvm.functions.Function2 {
    public final int resId;
    public final androidx.compose.ui.Modifier modifier;
    public final long color;
    public final int changed;

    public DrawableIconLambda(int resId, androidx.compose.ui.Modifier modifier, long color, int changed) {
        this.resId = resId;
        this.modifier = modifier;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        // ORing with 1 means the value given to updateChangedFlags always has its low bit set, so a
        // captured 4 becomes 5.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PainterHelper.INSTANCE.DrawableIcon(this.resId, this.modifier, this.color, composer, updated);
        return kotlin.Unit.INSTANCE;
    }
}
