/*
 * Packs the arguments for three screens into six shared Object fields, with the constructor used
 * fixing mode. invoke casts the fields back and draws the matching screen: mode 0 feeds
 * CoachScreen, mode 2 feeds BarcodeScanner, and mode 1 builds or reuses a ScreenLambda and
 * passes it to M.S_2.e, the social composer's publish button.
 */
package app.onboarding;

import androidx.compose.runtime.RecomposeScopeImplKt;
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

    public ScreenComposable(ClubProfile data, List items, List extras, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function0 onSelect, kotlin.jvm.functions.Function0 onDismiss, int unused) {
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
     * In mode 1 the fields do not match their names: data holds the coroutine scope, items the
     * Context and onAction the list of posts, and invoke reads them back in that layout.
     */
    public ScreenComposable(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState extras, androidx.compose.runtime.MutableState onSelect, androidx.compose.runtime.MutableState onDismiss, androidx.compose.runtime.snapshots.SnapshotStateList scaffoldState, Context context) {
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
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                kotlin.jvm.functions.Function0 onSelect = (kotlin.jvm.functions.Function0)this.onSelect;
                kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0)this.onDismiss;
                NutritionScreens.CoachScreen((ClubProfile)data, (List)items, (List)extras, (kotlin.jvm.functions.Function0)onAction, onSelect, onDismiss, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                // Drawing is skipped only when the low two bits of the second argument equal 2 and
                // composer.getSkipping() is true. For example, 6 gives 6 & 3 = 2 and may skip, while 7 gives
                // 3 and always draws.
                if ((((Integer) o2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    kotlinx.coroutines.CoroutineScope scope1 = (kotlinx.coroutines.CoroutineScope)data;
                    // The remembered value is reused unless the scope, the social repository or
                    // the Context changed, or nothing is remembered yet. In that case a new
                    // ScreenLambda is built from the current fields, remembered and used.
                    boolean changed5 = composer.changedInstance(scope1)
                            | composer.changedInstance(SocialRepository.Companion.getDefault());
                    Context context1 = (Context)items;
                    boolean changedAll = changed5 | composer.changedInstance(context1);
                    Object value = composer.rememberedValue();
                    if (changedAll || value == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        androidx.compose.runtime.MutableState extras = (androidx.compose.runtime.MutableState)this.extras;
                        androidx.compose.runtime.MutableState onDismiss = (androidx.compose.runtime.MutableState)this.onDismiss;
                        androidx.compose.runtime.MutableState onSelect = (androidx.compose.runtime.MutableState)this.onSelect;
                        androidx.compose.runtime.snapshots.SnapshotStateList scaffoldState = (androidx.compose.runtime.snapshots.SnapshotStateList)this.onAction;
                        ScreenLambda lambda = new ScreenLambda(scope1, extras, onSelect, onDismiss, scaffoldState, context1);
                        composer.updateRememberedValue(lambda);
                        value = lambda;
                    }
                    M.S_2.e((kotlin.jvm.functions.Function0)value, null, false, null, null, null, NutritionScreens.appPalette, composer, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) o;
                ((Integer) o2).getClass();
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(1);
                kotlin.jvm.functions.Function0 onAction1 = (kotlin.jvm.functions.Function0)this.onAction;
                kotlin.jvm.functions.Function1 onDismiss1 = (kotlin.jvm.functions.Function1)this.onDismiss;
                ScanScreensKt.BarcodeScanner((String)data, (kotlin.jvm.functions.Function1)items, (String)extras, (kotlin.jvm.functions.Function1)this.onSelect, onAction1, onDismiss1, composer2, changed1);
                return kotlin.Unit.INSTANCE;
        }
    }
}
