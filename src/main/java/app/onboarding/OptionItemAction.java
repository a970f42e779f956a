/*
 * Keeps the arguments of ProfileScreen.FieldRow and calls it again with a given composer, passing
 * the label, description and select callback unchanged.
 */
package app.onboarding;

public final class OptionItemAction implements s5.Function2 {
    public final String label;
    public final String description;
    public final s5.Function1 onSelect;
    public final int titleRes;
    public final int iconRes;
    public final int flags;

    /**
     * The constructor order differs from the field names: the argument named flags fills iconRes
     * and n2 fills flags.
     */
    public OptionItemAction(String str, String str2, s5.Function1 consumer, int n, int flags, int n2) {
        this.label = str;
        this.description = str2;
        this.onSelect = consumer;
        this.titleRes = n;
        this.iconRes = flags;
        this.flags = n2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        P.Composer composer = (P.Composer) obj;
        ((Integer) obj2).intValue();
        // Only iconRes goes through updateChangedFlags, with its low bit set first; titleRes and
        // flags are passed raw.
        int i = P.d_2.updateChangedFlags(this.iconRes | 1);
        int n = this.titleRes;
        int i2 = this.flags;
        ProfileScreen.FieldRow(this.label, this.description, this.onSelect, n, composer, i, i2);
        return f5.Unit.INSTANCE;
    }
}
