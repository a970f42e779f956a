/*
 * Handles a single result value and either forwards it to $onFileSelected or writes a localized
 * message into $signingInState. Variant 0 expects a Boolean grant result, and any other variant
 * expects a Uri that may be null.
 */
package app.onboarding;

import android.content.Context;
import android.net.Uri;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;

public final class ResultCallbackLambda implements Function1 {
    public final Function1 $onFileSelected;
    public final MutableState $signingInState;

    public final Context $context;

    public final int variant;

    public ResultCallbackLambda(
            Function1 consumer,
            Context context,
            MutableState mutableState,
            int i
    ) {
        this.variant = i;
        this.$onFileSelected = consumer;
        this.$context = context;
        this.$signingInState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Unboxing assumes a non-null Boolean, so a null result would throw here. On true
                // the consumer receives TRUE rather than obj itself.
                if (((Boolean) obj).booleanValue()) {
                    this.$onFileSelected.invoke(Boolean.TRUE);
                } else {
                    String string = this.$context.getString(R.string.automatic_backup_permission_required);
                    this.$signingInState.setValue(string);
                }
                return kotlin.Unit.INSTANCE;
            default:
                Uri uri = (Uri) obj;
                // A null Uri counts as a cancelled pick. The consumer is skipped and the
                // cancellation message is shown instead.
                if (uri != null) {
                    this.$onFileSelected.invoke(uri);
                } else {
                    String string2 = this.$context.getString(R.string.backup_file_selection_cancelled);
                    this.$signingInState.setValue(string2);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
