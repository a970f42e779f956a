/*
 * Navigation callback for the onboarding flow. Kind 0 and the default treat stepState as a Boolean
 * flag: when it is true they raise flagState through setFlag, clear stepState and route to
 * Onboarding, and otherwise they route to Welcome. Kind 1 instead treats stepState as holding the
 * current OnboardingStep and replaces it with a step chosen by that step's ordinal. The same
 * constructor slots therefore hold different kinds of state depending on kind.
 */
package app.onboarding;

import core.UnitValue;
import functions.Action;
import runtime.ValueState;

public final class OnboardingRouteAction implements Action {
    public final int kind;
    public final ValueState stepState;
    public final ValueState flagState;
    public final ValueState routeState;

    public OnboardingRouteAction(ValueState stepState, ValueState flagState, ValueState routeState, int kind) {
        this.kind = kind;
        this.stepState = stepState;
        this.flagState = flagState;
        this.routeState = routeState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        ValueState routeState = this.routeState;
        ValueState flagState = this.flagState;
        ValueState stepState = this.stepState;
        switch (i) {
            case 0: {
                OnboardingStep nextStep;
                // The flag is cleared after use, so a second invocation routes to Welcome rather
                // than to Onboarding again.
                if (((Boolean) stepState.getValue()).booleanValue()) {
                    AuthScreens.setFlag(flagState, true);
                    stepState.setValue(Boolean.FALSE);
                    nextStep = OnboardingStep.Onboarding;
                } else {
                    nextStep = OnboardingStep.Welcome;
                }
                routeState.setValue(nextStep);
                return unitValue;
            }
            case 1: {
                OnboardingStep nextStep;
                // Cases are ordinals of the current OnboardingStep
                switch (((OnboardingStep) stepState.getValue()).ordinal()) {
                    // For ordinals 1 and 2, Onboarding is chosen only when flagState is true. Here
                    // the roles are swapped compared with the other kinds: routeState is raised
                    // through setFlag and flagState is cleared.
                    case 1:
                    case 2:
                        if (((Boolean) flagState.getValue()).booleanValue()) {
                            AuthScreens.setFlag(routeState, true);
                            flagState.setValue(Boolean.FALSE);
                            nextStep = OnboardingStep.Onboarding;
                            break;
                        }
                        // falls through to the welcome screen
                    default:
                        // Reached by unlisted ordinals such as 0, 3 and 7, and by ordinals 1 or 2
                        // when the flag is false. All of them end at Welcome.
                        nextStep = OnboardingStep.Welcome;
                        break;
                    case 4:
                    case 6:
                        nextStep = OnboardingStep.Retention;
                        break;
                    case 5:
                        nextStep = OnboardingStep.MealTutorial;
                        break;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        nextStep = OnboardingStep.Home;
                        break;
                    case 12:
                        nextStep = OnboardingStep.Features;
                        break;
                }
                stepState.setValue(nextStep);
                return unitValue;
            }
            default: {
                OnboardingStep nextStep;
                if (((Boolean) stepState.getValue()).booleanValue()) {
                    AuthScreens.setFlag(flagState, true);
                    stepState.setValue(Boolean.FALSE);
                    nextStep = OnboardingStep.Onboarding;
                } else {
                    nextStep = OnboardingStep.Welcome;
                }
                routeState.setValue(nextStep);
                return unitValue;
            }
        }
    }
}
