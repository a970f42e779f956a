/*
 * Advances the onboarding questionnaire by one step, with profileStore holding the current
 * question number. At numbers 20 and 30 it builds a ClubProfile from the collected answers and
 * passes it to onComplete. When the number equals the question count, onNext is called instead of
 * advancing. Otherwise the number is incremented, the answers are cleared and stepState is reset
 * to false.
 */
package app.onboarding;

import collections.EmptyItemList;
import core.UnitValue;
import functions.Action;
import functions.Consumer;
import lists.ListStore;
import runtime.MutableInt;
import runtime.ValueState;

public final class NextStepAction implements Action {
    public final boolean firstStep;

    public final Consumer onComplete;

    public final Integer heightCm;

    public final Double weightKg;

    public final Action onNext;

    public final MutableInt profileStore;

    public final ValueState stepState;

    public final MutableInt profileState;

    public final ValueState sexState;

    public final ValueState activityState;

    public final ValueState goalState;

    public final ValueState answersState;

    public NextStepAction(boolean firstStep, Consumer onComplete, Integer heightCm, Double weightKg, Action onNext, MutableInt profileStore, ValueState stepState, MutableInt profileState, ValueState sexState, ValueState activityState, ValueState goalState, ValueState answersState) {
        this.firstStep = firstStep;
        this.onComplete = onComplete;
        this.heightCm = heightCm;
        this.weightKg = weightKg;
        this.onNext = onNext;
        this.profileStore = profileStore;
        this.stepState = stepState;
        this.profileState = profileState;
        this.sexState = sexState;
        this.activityState = activityState;
        this.goalState = goalState;
        this.answersState = answersState;
    }

    @Override
    public final Object invoke() {
        // At question 20, unless this is the first step, the press only sets stepState to true: no
        // profile is sent and the counter does not move.
        if (profileStore.getIntValue() == 20 && !firstStep) {
            stepState.setValue(Boolean.TRUE);
        } else {
            if (profileStore.getIntValue() == 20 || profileStore.getIntValue() == 30) {
                Integer height = heightCm;
                // A missing height or weight becomes 0 or 0.0 in the profile rather than blocking
                // completion.
                int heightValue = height != null ? height.intValue() : 0;
                Double weight = weightKg;
                double weightValue = weight != null ? weight.doubleValue() : 0.0d;
                String sex = (String) sexState.getValue();
                String activity = (String) activityState.getValue();
                String goal = NutritionScreens.normalizeGoal((String) goalState.getValue());
                // The first argument is the int in profileState, and the goal was normalized
                // above. The literal 960 is passed through as given.
                ClubProfile result = new ClubProfile(profileState.getIntValue(), heightValue, weightValue, sex, activity, goal, 960);
                onComplete.invoke(result);
            }
            // Example: if questions had 30 entries, value 30 first sends the profile and then
            // calls onNext with the counter unchanged, while value 29 becomes 30.
            if (profileStore.getIntValue() == ListStore.count(OnboardingScreenKt.questions)) {
                onNext.invoke();
            } else {
                profileStore.setIntValue(profileStore.getIntValue() + 1);
                answersState.setValue(EmptyItemList.INSTANCE);
                stepState.setValue(Boolean.FALSE);
            }
        }
        return UnitValue.INSTANCE;
    }
}
