/*
 * Keeps the arguments of ProfileScreen.FieldRow and calls it again with a given composer, passing
 * the label, description and select callback unchanged.
 */
package app.onboarding;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class OptionItemAction implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final String description;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final int titleRes;
    public final int iconRes;
    public final int flags;

    /**
     * The constructor order differs from the field names: the argument named flags fills iconRes
     * and n2 fills flags.
     */
    public OptionItemAction(String str, String str2, kotlin.jvm.functions.Function1 consumer, int n, int flags, int n2) {
        this.label = str;
        this.description = str2;
        this.onSelect = consumer;
        this.titleRes = n;
        this.iconRes = flags;
        this.flags = n2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Only iconRes goes through updateChangedFlags, with its low bit set first; titleRes and
        // flags are passed raw.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.iconRes | 1);
        int n = this.titleRes;
        int i2 = this.flags;
        ProfileScreenKt.LabeledField(this.label, this.description, this.onSelect, n, composer, i, i2);
        return kotlin.Unit.INSTANCE;
    }
}
