/*
 * Holds every argument of ProfileScreen.ProfileContent and passes them back when invoked with a
 * composer, so the content can be drawn again with the same profile, repositories, callbacks and
 * flags. Nothing is computed beyond the changed-flag values, and all inputs are fixed at
 * construction.
 */
package app.onboarding;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SetupScreen implements kotlin.jvm.functions.Function2 {
    public final int titleRes;
    public final boolean visible;
    public final ClubProfile state;
    public final ClubRepository options;
    public final ClubRepository extras;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onChange;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final kotlin.jvm.functions.Function1 onToggle;
    public final kotlin.jvm.functions.Function0 onBack;
    public final boolean enabled;
    public final int flags;

    /**
     * Arguments are stored by position, not by parameter name: the boolean title fills enabled,
     * flag fills visible, the int named enabled fills titleRes and the int named onSelect fills
     * flags, while n is not kept.
     */
    public SetupScreen(ClubProfile localDb, ClubRepository clubRepository, ClubRepository clubRepository2,
                kotlin.jvm.functions.Function1 consumer, kotlin.jvm.functions.Function1 consumer2, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 action2,
                kotlin.jvm.functions.Function0 action3, kotlin.jvm.functions.Function1 consumer3, kotlin.jvm.functions.Function0 action4, boolean title,
                boolean flag, int n, int enabled, int onSelect) {
        this.state = localDb;
        this.options = clubRepository;
        this.extras = clubRepository2;
        this.onSelect = consumer;
        this.onChange = consumer2;
        this.onDismiss = action;
        this.onConfirm = action2;
        this.onCancel = action3;
        this.onToggle = consumer3;
        this.onBack = action4;
        this.enabled = title;
        this.visible = flag;
        this.titleRes = enabled;
        this.flags = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The first changed value is always built from the constant 1 and the second from
        // titleRes, while flags goes to ProfileContent unchanged; the Integer argument is unboxed
        // but its value is not used.
        int i = RecomposeScopeImplKt.updateChangedFlags(1);
        int i2 = RecomposeScopeImplKt.updateChangedFlags(this.titleRes);
        boolean previous = this.visible;
        int i3 = this.flags;
        ProfileScreenKt.ProfileContent(this.state, this.options, this.extras, this.onSelect, this.onChange,
                this.onDismiss, this.onConfirm, this.onCancel, this.onToggle, this.onBack, this.enabled,
                previous, composer, i, i2, i3);
        return kotlin.Unit.INSTANCE;
    }
}
