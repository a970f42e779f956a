/*
 * Holds saved state for a suspended ProfileFlowMapper.emit call. Resuming stores the incoming
 * result, raises the high bit of stateFlags, and calls emit again with null and this object as the
 * continuation.
 */
package app.onboarding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ProfileEmitContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;

    public final ProfileFlowMapper owner;

    public ProfileEmitContinuation(ProfileFlowMapper owner, Continuation continuation) {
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
