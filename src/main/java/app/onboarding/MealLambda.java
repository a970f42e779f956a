/*
 * Dispatches to one of three composables by mode through a single untyped content field whose real
 * type follows the mode: s5.a_2 for TipCard and OutlinedAction, b0.o_2 for IconImage.
 */
package app.onboarding;

public final class MealLambda implements s5.e_2 {
    public final int mode;
    public final int value;
    public final Object content;
    public final int flags;

    /**
     * Mode comes from the caller here and must be 0 or 1, because any other mode casts the s5.a_2
     * content to b0.o_2 in the default branch.
     */
    public MealLambda(int value, s5.a_2 content, int flags, int mode) {
        this.mode = mode;
        this.value = value;
        this.content = content;
        this.flags = flags;
    }

    /**
     * Always mode 2, so this instance goes to IconImage.
     */
    public MealLambda(int value, int flags, b0.o_2 content, int unused) {
        mode = 2;
        this.value = value;
        this.flags = flags;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        int mode = this.mode;
        P.p_2 composer = (P.p_2) o;
        Integer changedValue = (Integer) o2;
        switch (mode) {
            case 0:
                changedValue.intValue();
                // flags | 1 sets the lowest bit before P.d_2.V. For example, flags 6 becomes 7 and
                // flags 7 stays 7.
                int changed = P.d_2.V(flags | 1);
                MealPlanScreenKt.TipCard(value, (s5.a_2)content, composer, changed);
                return f5.q_2.a;
            case 1:
                changedValue.getClass();
                int changed1 = P.d_2.V(flags | 1);
                NutritionScreens.OutlinedAction(value, (s5.a_2)content, composer, changed1);
                return f5.q_2.a;
            default:
                changedValue.getClass();
                // In this branch flags is passed to IconImage as data, and the value given to
                // P.d_2.V is the fixed 385 instead of being derived from flags.
                int changed2 = P.d_2.V(385);
                int flags = this.flags;
                b0.o_2 modifier = (b0.o_2)content;
                NutritionScreens.IconImage(value, flags, modifier, composer, changed2);
                return f5.q_2.a;
        }
    }
}
