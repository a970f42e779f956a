/*
 * Builds a new state holder with ComposeDefaults.policy each time it is invoked. Variant 0 starts
 * the holder at false, and any other variant starts it at an empty set.
 */
package app.onboarding;

import kotlin.jvm.functions.Function0;
import runtime.ComposeDefaults;
import runtime.ComposerUtils;

import kotlin.collections.EmptySet;

public final class FlowStateLambda implements Function0 {
    public final int variant;

    public FlowStateLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ComposerUtils.stateOf(
                        Boolean.FALSE,
                        ComposeDefaults.policy
                );
            default:
                return ComposerUtils.stateOf(
                        EmptySet.INSTANCE,
                        ComposeDefaults.policy
                );
        }
    }
}
