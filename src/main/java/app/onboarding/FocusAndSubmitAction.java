/*
 * Declares the inputs of a form submit action, but its only constructor always throws
 * UnsupportedOperationException, so no instance can ever be built.
 */
package app.onboarding;

public final class FocusAndSubmitAction implements kotlin.jvm.functions.Function0 {
    public final g0.g_2 focusManager;
    public final boolean emailInvalid;
    public final boolean passwordInvalid;
    public final boolean securePasswordInvalid;
    public final boolean complete;
    public final kotlin.jvm.functions.Function3 onSubmit;
    public final androidx.compose.runtime.MutableState showErrors;
    public final androidx.compose.runtime.MutableState emailState;
    public final androidx.compose.runtime.MutableState passwordState;
    public final androidx.compose.runtime.MutableState securePasswordState;

    public FocusAndSubmitAction(g_2_Alias unusedGuard) {
        throw new UnsupportedOperationException();
    }
}
