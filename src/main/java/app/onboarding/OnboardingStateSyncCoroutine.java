/*
 * Reconciles the shared screen holder with a target Screen in one non-suspending coroutine step.
 * If the holder differs from the target, it is simply set to the target. If it already matches and
 * a signed-in user is on an auth screen, the screen is redirected based on a stored onboarding
 * flag.
 */
package app.onboarding;

import android.content.Context;

import com.google.firebase.auth.FirebaseUser;

import kotlin.collections.SetsKt;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class OnboardingStateSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final MutableState $screen$delegate;
    public final Screen $target;
    public final MutableState $user$delegate;


    public OnboardingStateSyncCoroutine(Screen screen, Context context, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$target = screen;
        this.$context = context;
        this.$screen$delegate = mutableState;
        this.$user$delegate = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create ignores the incoming scope value, since the body never reads it.
        return new OnboardingStateSyncCoroutine(this.$target, this.$context, this.$screen$delegate, this.$user$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((OnboardingStateSyncCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Screen screen = this.$target;
        MutableState mutableState = this.$screen$delegate;
        // Comparison is by identity. A matching target with no signed-in user leaves the screen
        // unchanged.
        if (screen != ((Screen) mutableState.getValue())) {
            mutableState.setValue(screen);
        } else {
            // Signed-in users still on an auth screen move on to home or onboarding
            if (((FirebaseUser) this.$user$delegate.getValue()) != null && SetsKt.setOf(new Screen[]{Screen.Register, Screen.Login, Screen.Welcome}).contains((Screen) mutableState.getValue())) {
                // The completed flag in the club_onboarding preferences decides the destination
                // and defaults to false. A missing flag therefore sends the user to Onboarding
                // rather than Home.
                mutableState.setValue(this.$context.getSharedPreferences("club_onboarding", 0).getBoolean("completed", false) ? Screen.Home : Screen.Onboarding);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
