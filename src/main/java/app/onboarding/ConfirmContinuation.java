/*
 * Resumption state for the static Checkout.toStringOrNull, holding only a label and the last
 * result.
 */
package app.onboarding;

public final class ConfirmContinuation
extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;

    public ConfirmContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // The sign bit of label marks a resumption before the call is re-entered with a null
        // value.
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return Checkout.toStringOrNull(null, this);
    }
}
