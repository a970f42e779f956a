/*
 * Back-style action over one mutable state, with its behaviour picked by mode at construction.
 */
package app.onboarding;

public final class ResetStateAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final kotlin.jvm.functions.Function0 onDone;
    public final androidx.compose.runtime.MutableState state;

    public ResetStateAction(kotlin.jvm.functions.Function0 action, androidx.compose.runtime.MutableState mutableState, int mode) {
        this.mode = mode;
        this.onDone = action;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            // While a selection is present, two invokes are needed: the first clears it and the
            // second reaches onDone.
            case 0:
                // Clears the current selection first; only with nothing selected is onDone called.
                if (this.state.getValue() == null) {
                    this.onDone.invoke();
                } else {
                    this.state.setValue(null);
                }
                return kotlin.Unit.INSTANCE;
            // Any mode other than 0 resets the state to false before calling onDone, so the state
            // is already false when onDone runs.
            default:
                this.state.setValue(Boolean.FALSE);
                this.onDone.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
