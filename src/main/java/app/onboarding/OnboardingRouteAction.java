/*
 * Navigation callback for the onboarding flow. Kind 0 and the default treat stepState as a Boolean
 * flag: when it is true they raise flagState through setFlag, clear stepState and route to
 * Onboarding, and otherwise they route to Welcome. Kind 1 instead treats stepState as holding the
 * current Screen and replaces it with a step chosen by that step's ordinal. The same
 * constructor slots therefore hold different kinds of state depending on kind.
 */
package app.onboarding;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class OnboardingRouteAction implements Function0<Object> {
    public final int kind;
    public final MutableState stepState;
    public final MutableState flagState;
    public final MutableState routeState;

    public OnboardingRouteAction(MutableState stepState, MutableState flagState, MutableState routeState, int kind) {
        this.kind = kind;
        this.stepState = stepState;
        this.flagState = flagState;
        this.routeState = routeState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        MutableState routeState = this.routeState;
        MutableState flagState = this.flagState;
        MutableState stepState = this.stepState;
        switch (i) {
            case 0: {
                Screen nextStep;
                // The flag is cleared after use, so a second invocation routes to Welcome rather
                // than to Onboarding again.
                if (((Boolean) stepState.getValue()).booleanValue()) {
                    AuthScreens.setFlag(flagState, true);
                    stepState.setValue(Boolean.FALSE);
                    nextStep = Screen.Onboarding;
                } else {
                    nextStep = Screen.Welcome;
                }
                routeState.setValue(nextStep);
                return unitValue;
            }
            case 1: {
                Screen nextStep;
                // Cases are ordinals of the current Screen
                switch (((Screen) stepState.getValue()).ordinal()) {
                    // For ordinals 1 and 2, Onboarding is chosen only when flagState is true. Here
                    // the roles are swapped compared with the other kinds: routeState is raised
                    // through setFlag and flagState is cleared.
                    case 1:
                    case 2:
                        if (((Boolean) flagState.getValue()).booleanValue()) {
                            AuthScreens.setFlag(routeState, true);
                            flagState.setValue(Boolean.FALSE);
                            nextStep = Screen.Onboarding;
                            break;
                        }
                        // falls through to the welcome screen
                    default:
                        // Reached by unlisted ordinals such as 0, 3 and 7, and by ordinals 1 or 2
                        // when the flag is false. All of them end at Welcome.
                        nextStep = Screen.Welcome;
                        break;
                    case 4:
                    case 6:
                        nextStep = Screen.Retention;
                        break;
                    case 5:
                        nextStep = Screen.MealTutorial;
                        break;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        nextStep = Screen.Home;
                        break;
                    case 12:
                        nextStep = Screen.Features;
                        break;
                }
                stepState.setValue(nextStep);
                return unitValue;
            }
            default: {
                Screen nextStep;
                if (((Boolean) stepState.getValue()).booleanValue()) {
                    AuthScreens.setFlag(flagState, true);
                    stepState.setValue(Boolean.FALSE);
                    nextStep = Screen.Onboarding;
                } else {
                    nextStep = Screen.Welcome;
                }
                routeState.setValue(nextStep);
                return unitValue;
            }
        }
    }
}
