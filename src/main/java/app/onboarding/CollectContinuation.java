/*
 * Resumption state for ProfileFlowMapper.emit, keeping the collector, a label and the last result.
 */
package app.onboarding;

public final class CollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public final ProfileFlowMapper collector;
    public Object result;

    public CollectContinuation(ProfileFlowMapper flowCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    // Records the resumed result and re-enters emit.
    @Override
    public final Object invokeSuspend(Object object) {
        // The result is saved and the sign bit of label is set before emit is re-entered, with
        // this object passed and null given as the value.
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
