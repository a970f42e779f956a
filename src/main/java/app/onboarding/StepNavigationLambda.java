/*
 * Jumps the shared step counter straight to the index captured at construction. An instance built
 * for index 3 sets the current step to 3 regardless of its prior value.
 */
package app.onboarding;

public final class StepNavigationLambda implements Action {
    public final int $index;

    public final MutableInt $currentStepState$delegate;

    public StepNavigationLambda(int i, MutableInt mutableInt) {
        this.$index = i;
        this.$currentStepState$delegate = mutableInt;
    }

    @Override
    public final Object invoke() {
        this.$currentStepState$delegate.set(this.$index);
        return UnitValue.INSTANCE;
    }
}
