/*
 * Selection callback whose mode depends on which constructor built it. The FormState constructor
 * writes index into the form's position. The ValueState constructor writes the key at index from
 * the two-element list "sexo", "edad".
 */
package app.onboarding;

import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.MutableState;

public final class FieldSelectAction implements Function0 {
    public final int kind;
    public final int index;
    public final Object target;

    public FieldSelectAction(int index, MutableState target) {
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
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((FormState) obj).position.setIntValue(this.index);
                return unitValue;
            default:
                ((MutableState) obj).setValue((String) CollectionsKt.listOf(new String[]{"sexo", "edad"}).get(this.index));
                return unitValue;
        }
    }
}
