/*
 * Works on a shared step counter. Variant 0 steps it back by one, and any other variant returns
 * progress as a fraction of the questions list.
 */
package app.onboarding;

import androidx.compose.runtime.MutableIntState;
import kotlin.jvm.functions.Function0;

public final class StepProgressLambda implements Function0 {
    public final int variant;
    public final MutableIntState $currentStepState$delegate;

    public StepProgressLambda(int i, MutableIntState mutableInt) {
        this.variant = i;
        this.$currentStepState$delegate = mutableInt;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MutableIntState mutableInt = this.$currentStepState$delegate;
                // The check keeps the step from going below zero, so going back at step 0 does
                // nothing.
                if (mutableInt.getIntValue() > 0) {
                    mutableInt.setIntValue(mutableInt.getIntValue() - 1);
                }
                return kotlin.Unit.INSTANCE;
            default:
                // The current step counts as done, so step 2 of 5 questions gives 3/5 = 0.6. An
                // empty list divides by zero and yields Infinity.
                return
                        (float) (this.$currentStepState$delegate.getIntValue() + 1) / ((float) OnboardingScreenKt.questions.size());
        }
    }
}
