/*
 * When invoked, passes the captured MealRecord to onSelect.
 */
package app.onboarding;

public final class ItemSelectAction implements s5.a_2 {
    public final int mode;
    public final s5.c_2 onSelect;
    public final MealRecord item;

    public ItemSelectAction(s5.c_2 onSelect, MealRecord item, int mode) {
        this.mode = mode;
        this.onSelect = onSelect;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so mode never changes the outcome: every value gives
        // onSelect the same item.
        switch (mode) {
            case 0:
                onSelect.invoke(item);
                return f5.q_2.a;
            default:
                onSelect.invoke(item);
                return f5.q_2.a;
        }
    }
}
