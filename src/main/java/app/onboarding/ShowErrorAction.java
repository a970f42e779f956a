/*
 * Runs a launch through launcher and turns a failure into the localized lm_error message in
 * errorState. Mode picks the launch argument: null for 0, "image/*" for any other value.
 */
package app.onboarding;

import android.content.Context;

import ar.com.sportnutrition.club.R;

public final class ShowErrorAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final androidx.activity.result.ActivityResultLauncher launcher;
    public final Context context;
    public final androidx.compose.runtime.MutableState errorState;

    public ShowErrorAction(androidx.activity.result.ActivityResultLauncher launcher, Context context, androidx.compose.runtime.MutableState errorState, int mode) {
        this.mode = mode;
        this.launcher = launcher;
        this.context = context;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                androidx.activity.result.ActivityResultLauncher launcher = this.launcher;
                Object unit = kotlin.Unit.INSTANCE;
                Object result;
                // Every Throwable from the launch is caught here and kept in result instead, so a
                // failed launch never propagates out of invoke.
                try {
                    launcher.launch(null);
                    result = unit;
                } catch (Throwable error) {
                    result = kotlin.ResultKt.createFailure(error);
                }
                // errorState is written only when the result holds a failure.
                // Otherwise errorState keeps what it held, and the return value is the same in
                // both cases.
                if (result instanceof kotlin.Result.Failure) {
                    String message = context.getString(R.string.lm_error);
                    errorState.setValue(message);
                }
                return unit;
            default:
                androidx.activity.result.ActivityResultLauncher launcher2 = this.launcher;
                Object unit2 = kotlin.Unit.INSTANCE;
                Object result2;
                try {
                    launcher2.launch("image/*");
                    result2 = unit2;
                } catch (Throwable error) {
                    result2 = kotlin.ResultKt.createFailure(error);
                }
                if (result2 instanceof kotlin.Result.Failure) {
                    String message = context.getString(R.string.lm_error);
                    errorState.setValue(message);
                }
                return unit2;
        }
    }
}
