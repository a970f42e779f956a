/*
 * Continuation for a suspended ProfileFlowMapper.emit. When resumed it saves the resumption value,
 * sets the top bit of stateFlags, and hands itself back to emit with a null value so the call can
 * carry on.
 */
package app.onboarding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class PlanEmitContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;

    public final ProfileFlowMapper owner;

    public PlanEmitContinuation(ProfileFlowMapper owner, Continuation continuation) {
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
