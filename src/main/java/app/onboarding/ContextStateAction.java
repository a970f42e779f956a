/*
 * Writes a new value into one mutable state using a stored context, picking the action by mode.
 */
package app.onboarding;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

import android.content.Context;

public final class ContextStateAction implements Function0 {
    public final int mode;
    public final Context context;
    public final MutableState state;

    public ContextStateAction(Context context, MutableState mutableState, int n2) {
        this.mode = n2;
        this.context = context;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // Looks up a string resource through the context and stores the text itself, not
                // the id, in the state.
                String string = this.context.getString(2131821065);
                this.state.setValue(string);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Marks onboarding as finished and moves on to the home step.
                this.context.getSharedPreferences("club_onboarding", 0).edit().putBoolean("completed", true).apply();
                this.state.setValue(Screen.Home);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
