/*
 * Resumption state for ProfileFlowMapper.emit, keeping the collector, a label and the last result.
 */
package app.onboarding;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final ProfileFlowMapper collector;
    public Object result;

    public EmitContinuation(ProfileFlowMapper flowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Saves the result and sets the sign bit of label, then calls emit again with a null value
        // and this object.
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
