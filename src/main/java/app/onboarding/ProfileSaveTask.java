/*
 * A single callback class serves two unrelated actions, chosen by kind. The generic Object fields
 * are cast to different types in each branch, so the constructor arguments must match what the
 * chosen branch expects or invoke throws ClassCastException.
 */
package app.onboarding;

import android.content.Context;

import collections.CollectionHelpers;
import core.UnitValue;
import functions.Action;
import snapshots.StateList;

import java.util.List;

public final class ProfileSaveTask implements Action {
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
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (i) {
            case 0: {
                // Kind 0 builds a copy of the current detected row that carries the selected
                // food's localId. It then hands the state, the index, that row and the payload
                // list to updateDetectedItem.
                LocalFood localFood = (LocalFood) this.selection;
                VoiceFoodRowState currentRow = (VoiceFoodRowState) this.source;
                FormState state = (FormState) this.state;
                int i2 = this.index;
                List copy = (List) this.payload;
                FoodLogScreenKt.updateDetectedItem(state, i2, VoiceFoodRowState.copy(currentRow, null, null, localFood.localId, 15), copy);
                return unitValue;
            }
            default: {
                // Any other kind removes the entry at index and saves the shortened list. It then
                // removes the payload string from the selection and saves the selection as a plain
                // list. Each removal happens before its save, so the saved data reflects it.
                StateList list = (StateList) this.state;
                list.remove(this.index);
                Context context = (Context) this.source;
                NutritionScreens.saveShoppingItems(list, context);
                StateList selected = (StateList) this.selection;
                selected.remove((String) this.payload);
                NutritionScreens.saveSelection(context, CollectionHelpers.toList(selected));
                return unitValue;
            }
        }
    }
}
