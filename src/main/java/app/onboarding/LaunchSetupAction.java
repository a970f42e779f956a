/*
 * Click action that launches a coroutine in the given scope. Kind 0 starts LoadAsyncCoroutine and
 * any other kind starts UpdateStoreAction, each built with the captured context and LocalFood.
 */
package app.onboarding;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchSetupAction implements Function0<Object> {
    public final int kind;
    public final CoroutineScope scope;
    public final Context context;
    public final LocalFood profileState;

    public LaunchSetupAction(CoroutineScope scope, Context context, LocalFood profileState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.context = context;
        this.profileState = profileState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object unitValue = kotlin.Unit.INSTANCE;
        CoroutineScope coroutineScope = this.scope;
        LocalFood profileState = this.profileState;
        Context context = this.context;
        switch (i) {
            case 0:
                // The null, 0 and trailing 3 arguments are the same in both branches; only the
                // launched block differs. invoke returns the unit value as soon as launch returns.
                BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadAsyncCoroutine(context, profileState));
                return unitValue;
            default:
                Context appCtx = context;
                BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UpdateStoreAction(appCtx, profileState));
                return unitValue;
        }
    }
}
