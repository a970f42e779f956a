/*
 * Declares the inputs of a form submit action, but its only constructor always throws
 * UnsupportedOperationException, so no instance can ever be built.
 */
package app.onboarding;

public final class FocusAndSubmitAction implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.ui.focus.FocusManager focusManager;
    public final boolean emailInvalid;
    public final boolean passwordInvalid;
    public final boolean securePasswordInvalid;
    public final boolean complete;
    public final kotlin.jvm.functions.Function3 onSubmit;
    public final androidx.compose.runtime.MutableState showErrors;
    public final androidx.compose.runtime.MutableState emailState;
    public final androidx.compose.runtime.MutableState passwordState;
    public final androidx.compose.runtime.MutableState securePasswordState;

    public FocusAndSubmitAction(androidx.compose.ui.focus.FocusManager unusedGuard) {
        throw new UnsupportedOperationException();
    }

    // As the sign-in form's submit button: focus is cleared, the errors show while the form is
    // incomplete, and a complete form is handed to onSubmit.
    @Override
    public final Object invoke() {
        this.focusManager.clearFocus(false);
        this.showErrors.setValue(!this.complete);
        if (this.complete) {
            this.onSubmit.invoke(this.emailState.getValue(), this.passwordState.getValue(), this.securePasswordState.getValue());
        }
        return kotlin.Unit.INSTANCE;
    }
}
