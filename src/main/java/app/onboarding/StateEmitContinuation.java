/*
 * Continuation used by ProfileFlowMapper.emit. On resume it saves the value into result, sets the
 * sign bit of label, and calls emit(null, this) again.
 */
package app.onboarding;

public final class StateEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ProfileFlowMapper this$0;

    public StateEmitContinuation(ProfileFlowMapper flow, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.emit(null, this);
    }
}
