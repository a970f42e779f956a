/*
 * A single callback class serves two unrelated actions, chosen by kind. The generic Object fields
 * are cast to different types in each branch, so the constructor arguments must match what the
 * chosen branch expects or invoke throws ClassCastException.
 */
package app.onboarding;

import android.content.Context;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class ProfileSaveTask implements Function0<Object> {
    public final int kind;
    public final Object state;
    public final int index;
    public final Object source;
    public final Object selection;
    public final Object payload;

    public ProfileSaveTask(Object state, int index, Object source, Object selection, Object payload, int kind) {
        this.kind = kind;
        this.state = state;
        this.index = index;
        this.source = source;
        this.selection = selection;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object unitValue = kotlin.Unit.INSTANCE;
        switch (i) {
            case 0: {
                // Kind 0 builds a copy of the current detected row that carries the selected
                // food's id. It then hands the state, the index, that row and the payload
                // list to updateDetectedItem.
                LocalFood localFood = (LocalFood) this.selection;
                VoiceFoodRowState currentRow = (VoiceFoodRowState) this.source;
                FoodLogFormState state = (FoodLogFormState) this.state;
                int i2 = this.index;
                List copy = (List) this.payload;
                FoodLogScreenKt.updateDetectedItem(state, i2, currentRow.copy(currentRow.getQuery(), currentRow.getGrams(), currentRow.getQuantity(), currentRow.getDetectedGrams(), localFood.getId()), copy);
                return unitValue;
            }
            default: {
                // Any other kind removes the entry at index and saves the shortened list. It then
                // removes the payload string from the checked entries and saves them as a set.
                // Each removal happens before its save, so the saved data reflects it.
                SnapshotStateList list = (SnapshotStateList) this.state;
                list.remove(this.index);
                Context context = (Context) this.source;
                NutritionScreens.saveShoppingItems(list, context);
                SnapshotStateList selected = (SnapshotStateList) this.selection;
                selected.remove((String) this.payload);
                NutritionScreens.saveShoppingChecked(context, CollectionsKt.toSet(selected));
                return unitValue;
            }
        }
    }
}
