/*
 * Holds continuation state for a suspended ProfileFlowMapper.emit. On resumption it stores the
 * resumed result, sets the sign bit of stateFlags, and re-enters emit with a null value and itself
 * as the continuation.
 */
package app.onboarding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class NutritionEmitContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;

    public final ProfileFlowMapper owner;

    public NutritionEmitContinuation(ProfileFlowMapper owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
