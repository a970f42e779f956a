/*
 * Advances the onboarding questionnaire by one step, with profileStore holding the current
 * question number. At numbers 20 and 30 it builds a ClubProfile from the collected answers and
 * passes it to onComplete. At the last question, onNext is called instead of
 * advancing. Otherwise the number is incremented, the answers are cleared and stepState is reset
 * to false.
 */
package app.onboarding;

import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class NextStepAction implements Function0 {
    public final boolean firstStep;

    public final Function1 onComplete;

    public final Integer heightCm;

    public final Double weightKg;

    public final Function0 onNext;

    public final MutableIntState profileStore;

    public final MutableState stepState;

    public final MutableIntState profileState;

    public final MutableState sexState;

    public final MutableState activityState;

    public final MutableState goalState;

    public final MutableState answersState;

    public NextStepAction(boolean firstStep, Function1 onComplete, Integer heightCm, Double weightKg, Function0 onNext, MutableIntState profileStore, MutableState stepState, MutableIntState profileState, MutableState sexState, MutableState activityState, MutableState goalState, MutableState answersState) {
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
                // above. The four targets are left empty.
                ClubProfile result = new ClubProfile(profileState.getIntValue(), heightValue, weightValue, sex, activity, goal, null, null, null, null);
                onComplete.invoke(result);
            }
            // Example: if questions had 31 entries, value 30 first sends the profile and then
            // calls onNext with the counter unchanged, while value 29 becomes 30.
            if (profileStore.getIntValue() == CollectionsKt.count(OnboardingScreenKt.questions) - 1) {
                onNext.invoke();
            } else {
                profileStore.setIntValue(profileStore.getIntValue() + 1);
                answersState.setValue(EmptySet.INSTANCE);
                stepState.setValue(Boolean.FALSE);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
