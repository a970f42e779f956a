/*
 * Works on a shared step counter. Variant 0 steps it back by one, and any other variant returns
 * progress as a fraction of the questions list.
 */
package app.onboarding;

public final class StepProgressLambda implements Action {
    public final int variant;
    public final MutableInt $currentStepState$delegate;

    public StepProgressLambda(int i, MutableInt mutableInt) {
        this.variant = i;
        this.$currentStepState$delegate = mutableInt;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                MutableInt mutableInt = this.$currentStepState$delegate;
                // The check keeps the step from going below zero, so going back at step 0 does
                // nothing.
                if (mutableInt.get() > 0) {
                    mutableInt.set(mutableInt.get() - 1);
                }
                return UnitValue.INSTANCE;
            default:
                // The current step counts as done, so step 2 of 5 questions gives 3/5 = 0.6. An
                // empty list divides by zero and yields Infinity.
                return
                        (float) (this.$currentStepState$delegate.get() + 1) / ((float) OnboardingScreenKt.questions.size());
        }
    }
}
