/*
 * Runs a launch through launcher and turns a failure into the localized lm_error message in
 * errorState. Mode picks the launch argument: null for 0, w2.b_2.b() for any other value.
 */
package app.onboarding;

import android.content.Context;

import ar.com.sportnutrition.club.R;

public final class ShowErrorAction implements s5.a_2 {
    public final int mode;
    public final e.i_2 launcher;
    public final Context context;
    public final P.X_2 errorState;

    public ShowErrorAction(e.i_2 launcher, Context context, P.X_2 errorState, int mode) {
        this.mode = mode;
        this.launcher = launcher;
        this.context = context;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                e.i_2 launcher = this.launcher;
                f5.q_2 unit = f5.q_2.a;
                Object result;
                // Every Throwable from the launch is caught here and kept in result instead, so a
                // failed launch never propagates out of invoke.
                try {
                    launcher.a(null);
                    result = unit;
                } catch (Throwable error) {
                    result = u2.j.k(error);
                }
                // errorState is written only when f5.l_2.a gives a non-null value for the result.
                // Otherwise errorState keeps what it held, and the return value is the same in
                // both cases.
                if (f5.l_2.a(result) != null) {
                    String message = context.getString(R.string.lm_error);
                    errorState.setValue(message);
                }
                return unit;
            default:
                e.i_2 launcher2 = this.launcher;
                f5.q_2 unit2 = f5.q_2.a;
                Object result2;
                try {
                    launcher2.a(w2.b_2.b());
                    result2 = unit2;
                } catch (Throwable error) {
                    result2 = u2.j.k(error);
                }
                if (f5.l_2.a(result2) != null) {
                    String message = context.getString(R.string.lm_error);
                    errorState.setValue(message);
                }
                return unit2;
        }
    }
}
