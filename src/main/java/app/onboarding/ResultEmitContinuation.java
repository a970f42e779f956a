/*
 * Re-enters the owning ProfileFlowMapper's emit on resumption. It records the incoming value in
 * result, raises the top bit of label, then returns whatever emit(null, this) returns.
 */
package app.onboarding;

public final class ResultEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ProfileFlowMapper this$0;

    public ResultEmitContinuation(ProfileFlowMapper flow, kotlin.coroutines.Continuation continuation) {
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
