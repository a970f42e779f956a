/*
 * Resumes the owning ProfileFlowMapper's emit. invokeSuspend stores the resumed value in result,
 * sets the top bit of label, and calls emit again with a null value and itself.
 */
package app.onboarding;

public final class ProgressEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ProfileFlowMapper this$0;

    public ProgressEmitContinuation(ProfileFlowMapper flow, kotlin.coroutines.Continuation continuation) {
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
