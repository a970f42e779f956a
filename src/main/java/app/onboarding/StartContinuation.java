/*
 * Resumption state for MealJsonParser.runAndReport, with room for a context, a label and the last
 * result.
 */
package app.onboarding;

import android.content.Context;

public final class StartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Context context;
    public int label;
    public final MealJsonParser collector;
    public Object result;

    public StartContinuation(MealJsonParser mainController, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = mainController;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // The result is saved and the sign bit of label is set, then runAndReport is re-entered
        // with two null arguments and this object.
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.collector.runAndReport(null, null, this);
    }
}
