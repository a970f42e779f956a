/*
 * Resumption state for emit on the stored collector, keeping it together with a label and the last
 * result.
 */
package app.onboarding;

public final class SharedFlowContinuation extends l5.ContinuationImpl {
    public int label;
    public final E5.s_2 collector;
    public Object result;

    public SharedFlowContinuation(E5.s_2 sharedFlowCollector, j5.Continuation continuation) {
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
