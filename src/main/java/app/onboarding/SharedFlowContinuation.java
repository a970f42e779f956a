/*
 * Resumption state for emit on the stored collector, keeping it together with a label and the last
 * result.
 */
package app.onboarding;

public final class SharedFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final kotlinx.coroutines.flow.FlowCollector collector;
    public Object result;

    public SharedFlowContinuation(kotlinx.coroutines.flow.FlowCollector sharedFlowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = sharedFlowCollector;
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
