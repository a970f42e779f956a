/*
 * Selection callback whose mode depends on which constructor built it. The FormState constructor
 * writes index into the form's position. The ValueState constructor writes the key at index from
 * the two-element list "sexo", "edad".
 */
package app.onboarding;

import core.UnitValue;
import functions.Action;
import lists.ListStore;
import runtime.ValueState;

public final class FieldSelectAction implements Action {
    public final int kind;
    public final int index;
    public final Object target;

    public FieldSelectAction(int index, ValueState target) {
        this.kind = 1;
        this.index = index;
        this.target = target;
    }

    public FieldSelectAction(FormState target, int index) {
        this.kind = 0;
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((FormState) obj).position.setIntValue(this.index);
                return unitValue;
            default:
                ((ValueState) obj).setValue((String) ListStore.listOf(new String[]{"sexo", "edad"}).get(this.index));
                return unitValue;
        }
    }
}
