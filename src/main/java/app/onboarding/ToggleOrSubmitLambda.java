/*
 * Reads the shared holder and passes a derived value to $completed. Variant 0 sends the inverse of
 * the first Boolean in a held Pair, and any other variant sends the held String as is.
 */
package app.onboarding;

import androidx.compose.runtime.MutableState;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class ToggleOrSubmitLambda implements kotlin.jvm.functions.Function0 {
    public final Function1 $completed;
    public final MutableState $finished$delegate;

    public final int variant;

    public ToggleOrSubmitLambda(Function1 consumer, MutableState mutableState, int i) {
        this.variant = i;
        this.$completed = consumer;
        this.$finished$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // For a held Pair(true, x) the consumer receives false. The holder itself is not
                // changed here.
                this.$completed.invoke(Boolean.valueOf(
                        !((Boolean) ((Pair) this.$finished$delegate.getValue()).getFirst()).booleanValue()));
                return kotlin.Unit.INSTANCE;
            default:
                this.$completed.invoke((String) this.$finished$delegate.getValue());
                return kotlin.Unit.INSTANCE;
        }
    }
}
