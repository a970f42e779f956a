/*
 * Packs the arguments for three screens into six shared Object fields, with the constructor used
 * fixing mode. invoke casts the fields back and draws the matching screen: mode 0 feeds
 * DashboardScreen, mode 2 feeds BarcodeScanner, and mode 1 builds or reuses a ScreenLambda and
 * passes it to M.S_2.e.
 */
package app.onboarding;

import android.content.Context;

import java.util.List;

public final class ScreenComposable implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final Object data;
    public final Object items;
    public final Object extras;
    public final Object onAction;
    public final Object onSelect;
    public final Object onDismiss;

    public ScreenComposable(UserProfile data, List items, List extras, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function0 onSelect, kotlin.jvm.functions.Function0 onDismiss, int unused) {
        mode = 0;
        this.data = data;
        this.items = items;
        this.extras = extras;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
    }

    public ScreenComposable(String data, kotlin.jvm.functions.Function1 items, String extras, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 onDismiss, int unused) {
        mode = 2;
        this.data = data;
        this.items = items;
        this.extras = extras;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
    }

    /**
     * In mode 1 the fields do not match their names: data holds the H5.e_2 scope, items the
     * Context and onAction the Z.p_2 scaffold state, and invoke reads them back in that layout.
     */
    public ScreenComposable(H5.e_2 scope, androidx.compose.runtime.MutableState extras, androidx.compose.runtime.MutableState onSelect, androidx.compose.runtime.MutableState onDismiss, Z.p_2 scaffoldState, Context context) {
        mode = 1;
        this.data = scope;
        this.items = context;
        this.extras = extras;
        this.onAction = scaffoldState;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (mode) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)o;
                ((Integer) o2).getClass();
                int changed = P.d_2.updateChangedFlags(1);
                kotlin.jvm.functions.Function0 onSelect = (kotlin.jvm.functions.Function0)this.onSelect;
                kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0)this.onDismiss;
                NutritionScreens.DashboardScreen((UserProfile)data, (List)items, (List)extras, (kotlin.jvm.functions.Function0)onAction, onSelect, onDismiss, composer, changed);
                return f5.q_2.a;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                // Drawing is skipped only when the low two bits of the second argument equal 2 and
                // composer.B() is true. For example, 6 gives 6 & 3 = 2 and may skip, while 7 gives
                // 3 and always draws.
                if ((((Integer) o2).intValue() & 3) == 2 && composer.B()) {
                    composer.P();
                } else {
                    H5.e_2 scope1 = (H5.e_2)data;
                    // The value read from composer.K() is reused unless composer.h returns true
                    // for the scope, ClubRepository.quinary or the Context, or the value is
                    // P.l_2.a. In that case a new ScreenLambda is built from the current fields,
                    // given to composer.d0 and used.
                    boolean changed5 = composer.h(scope1)
                            | composer.h(ClubRepository.quinary);
                    Context context1 = (Context)items;
                    boolean changedAll = changed5 | composer.h(context1);
                    Object value = composer.K();
                    if (changedAll || value == P.l_2.a) {
                        androidx.compose.runtime.MutableState extras = (androidx.compose.runtime.MutableState)this.extras;
                        androidx.compose.runtime.MutableState onDismiss = (androidx.compose.runtime.MutableState)this.onDismiss;
                        androidx.compose.runtime.MutableState onSelect = (androidx.compose.runtime.MutableState)this.onSelect;
                        Z.p_2 scaffoldState = (Z.p_2)this.onAction;
                        ScreenLambda lambda = new ScreenLambda(scope1, extras, onSelect, onDismiss, scaffoldState, context1);
                        composer.d0(lambda);
                        value = lambda;
                    }
                    M.S_2.e((kotlin.jvm.functions.Function0)value, null, false, null, null, null, NutritionScreens.appPalette, composer, 805306368, 510);
                }
                return f5.q_2.a;
            }
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) o;
                ((Integer) o2).getClass();
                int changed1 = P.d_2.updateChangedFlags(1);
                kotlin.jvm.functions.Function0 onAction1 = (kotlin.jvm.functions.Function0)this.onAction;
                kotlin.jvm.functions.Function1 onDismiss1 = (kotlin.jvm.functions.Function1)this.onDismiss;
                ScanScreensKt.BarcodeScanner((String)data, (kotlin.jvm.functions.Function1)items, (String)extras, (kotlin.jvm.functions.Function1)this.onSelect, onAction1, onDismiss1, composer2, changed1);
                return f5.q_2.a;
        }
    }
}
