/*
 * Jumps the shared step counter straight to the index captured at construction. An instance built
 * for index 3 sets the current step to 3 regardless of its prior value.
 */
package app.onboarding;

import androidx.compose.runtime.MutableIntState;
import kotlin.jvm.functions.Function0;

public final class StepNavigationLambda implements Function0 {
    public final int $index;

    public final MutableIntState $currentStepState$delegate;

    public StepNavigationLambda(int i, MutableIntState mutableInt) {
        this.$index = i;
        this.$currentStepState$delegate = mutableInt;
    }

    @Override
    public final Object invoke() {
        this.$currentStepState$delegate.setIntValue(this.$index);
        return kotlin.Unit.INSTANCE;
    }
}
