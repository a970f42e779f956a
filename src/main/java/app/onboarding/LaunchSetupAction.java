/*
 * Click action that launches a coroutine in the given scope. Kind 0 starts ClearCacheSuspend and
 * any other kind starts UpdateStoreAction, each built with the captured context and LocalFood.
 */
package app.onboarding;

import android.content.Context;

import core.UnitValue;
import functions.Action;
import launchers.CoroutineLaunchers;
import scope.LaunchScope;

public final class LaunchSetupAction implements Action {
    public final int kind;
    public final LaunchScope scope;
    public final Context context;
    public final LocalFood profileState;

    public LaunchSetupAction(LaunchScope scope, Context context, LocalFood profileState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.context = context;
        this.profileState = profileState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        LaunchScope coroutineScope = this.scope;
        LocalFood profileState = this.profileState;
        Context context = this.context;
        switch (i) {
            case 0:
                // The null, 0 and trailing 3 arguments are the same in both branches; only the
                // launched block differs. invoke returns the unit value as soon as launch returns.
                CoroutineLaunchers.launch(coroutineScope, null, 0, new ClearCacheSuspend(context, profileState, null), 3);
                return unitValue;
            default:
                Context appCtx = context;
                CoroutineLaunchers.launch(coroutineScope, null, 0, new UpdateStoreAction(appCtx, profileState, null), 3);
                return unitValue;
        }
    }
}
