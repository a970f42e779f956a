/*
 * When invoked, passes the captured MealRecord to onSelect.
 */
package app.onboarding;

public final class ItemSelectAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final MealRecord item;

    public ItemSelectAction(kotlin.jvm.functions.Function1 onSelect, MealRecord item, int mode) {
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
                return kotlin.Unit.INSTANCE;
            default:
                onSelect.invoke(item);
                return kotlin.Unit.INSTANCE;
        }
    }
}
