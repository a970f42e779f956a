/*
 * Click action that starts Facebook sign-in with all the captured form and session states.
 * Branches differ only in the Screen passed along: kind 0 passes Register, kind 1 passes
 * Login, and every other kind passes Welcome. The eleven captured values are forwarded in the same
 * order the constructor received them.
 */
package app.onboarding;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;

public final class AuthNavigationAction implements Function0<Object> {
    public final int kind;
    /**
     * Passed straight through to startFacebookSignIn; this class never reads it itself.
     */
    public final boolean enabled;
    public final Context context;
    public final MutableState emailState;
    public final MutableState passwordState;
    public final MutableState errorState;
    public final MutableState loadingState;
    public final CoroutineScope scope;
    public final MutableState userState;
    public final MutableState tokenState;
    public final MutableState signedInState;
    public final MutableState routeState;

    /**
     * kind is the last parameter even though it is the first field. The remaining arguments map
     * one-to-one onto the fields in order.
     */
    public AuthNavigationAction(boolean enabled, Context context, MutableState emailState, MutableState passwordState, MutableState errorState, MutableState loadingState, CoroutineScope scope, MutableState userState, MutableState tokenState, MutableState signedInState, MutableState routeState, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.context = context;
        this.emailState = emailState;
        this.passwordState = passwordState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.scope = scope;
        this.userState = userState;
        this.tokenState = tokenState;
        this.signedInState = signedInState;
        this.routeState = routeState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        switch (i) {
            case 0:
                AuthScreens.startFacebookSignIn(this.enabled, this.context, this.emailState, this.passwordState, this.errorState, this.loadingState, this.scope, this.userState, this.tokenState, this.signedInState, this.routeState, Screen.Register);
                return unitValue;
            case 1:
                AuthScreens.startFacebookSignIn(this.enabled, this.context, this.emailState, this.passwordState, this.errorState, this.loadingState, this.scope, this.userState, this.tokenState, this.signedInState, this.routeState, Screen.Login);
                return unitValue;
            // Any kind other than 0 or 1, including negative values, lands here and passes
            // Welcome.
            default:
                AuthScreens.startFacebookSignIn(this.enabled, this.context, this.emailState, this.passwordState, this.errorState, this.loadingState, this.scope, this.userState, this.tokenState, this.signedInState, this.routeState, Screen.Welcome);
                return unitValue;
        }
    }
}
