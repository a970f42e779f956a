/*
 * Declares the inputs of a form submit action, but its only constructor always throws
 * UnsupportedOperationException, so no instance can ever be built.
 */
package app.onboarding;

public final class FocusAndSubmitAction implements s5.a_2 {
    public final g0.g_2 focusManager;
    public final boolean emailInvalid;
    public final boolean passwordInvalid;
    public final boolean securePasswordInvalid;
    public final boolean complete;
    public final s5.f_2 onSubmit;
    public final P.X_2 showErrors;
    public final P.X_2 emailState;
    public final P.X_2 passwordState;
    public final P.X_2 securePasswordState;

    public FocusAndSubmitAction(g_2_Alias unusedGuard) {
        throw new UnsupportedOperationException();
    }
}
