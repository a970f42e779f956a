/*
 * Resumption record for ProfileFlowMapper.emit. invokeSuspend keeps the value it was resumed with
 * in result, ORs Integer.MIN_VALUE into stateFlags, then calls emit(null, this) to continue the
 * suspended call.
 */
package app.onboarding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class MealEmitContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;

    public final ProfileFlowMapper owner;

    public MealEmitContinuation(ProfileFlowMapper owner, Continuation continuation) {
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
