/*
 * Click action that starts Facebook sign-in with all the captured form and session states.
 * Branches differ only in the OnboardingStep passed along: kind 0 passes Register, kind 1 passes
 * Login, and every other kind passes Welcome. The eleven captured values are forwarded in the same
 * order the constructor received them.
 */
package app.onboarding;

import android.content.Context;

import core.UnitValue;
import functions.Action;
import runtime.ValueState;
import scope.LaunchScope;

public final class AuthNavigationAction implements Action {
    public final int kind;
    /**
     * Passed straight through to startFacebookSignIn; this class never reads it itself.
     */
    public final boolean enabled;
    public final Context context;
    public final ValueState emailState;
    public final ValueState passwordState;
    public final ValueState errorState;
    public final ValueState loadingState;
    public final LaunchScope scope;
    public final ValueState userState;
    public final ValueState tokenState;
    public final ValueState signedInState;
    public final ValueState routeState;

    /**
     * kind is the last parameter even though it is the first field. The remaining arguments map
     * one-to-one onto the fields in order.
     */
    public AuthNavigationAction(boolean enabled, Context context, ValueState emailState, ValueState passwordState, ValueState errorState, ValueState loadingState, LaunchScope scope, ValueState userState, ValueState tokenState, ValueState signedInState, ValueState routeState, int kind) {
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
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (i) {
            case 0:
                AuthScreens.startFacebookSignIn(this.enabled, this.context, this.emailState, this.passwordState, this.errorState, this.loadingState, this.scope, this.userState, this.tokenState, this.signedInState, this.routeState, OnboardingStep.Register);
                return unitValue;
            case 1:
                AuthScreens.startFacebookSignIn(this.enabled, this.context, this.emailState, this.passwordState, this.errorState, this.loadingState, this.scope, this.userState, this.tokenState, this.signedInState, this.routeState, OnboardingStep.Login);
                return unitValue;
            // Any kind other than 0 or 1, including negative values, lands here and passes
            // Welcome.
            default:
                AuthScreens.startFacebookSignIn(this.enabled, this.context, this.emailState, this.passwordState, this.errorState, this.loadingState, this.scope, this.userState, this.tokenState, this.signedInState, this.routeState, OnboardingStep.Welcome);
                return unitValue;
        }
    }
}
