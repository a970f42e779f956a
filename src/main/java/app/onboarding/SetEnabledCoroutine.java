/*
 * Writes one boolean, the store-suggestions switch, into the preferences object passed as the
 * first argument. invoke copies the coroutine through create so each call gets its own scope, then
 * runs the body at once; nothing suspends and the result is always Unit.
 */
package app.onboarding;

public final class SetEnabledCoroutine extends l5.SuspendLambda implements s5.Function2 {
    public Object scope;
    public final boolean enabled;

    public SetEnabledCoroutine(boolean flag, j5.Continuation continuation) {
        super(2, continuation);
        this.enabled = flag;
    }

    @Override
    public final j5.Continuation create(Object obj, j5.Continuation continuation) {
        SetEnabledCoroutine coroutine = new SetEnabledCoroutine(this.enabled, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object predicate) {
        SetEnabledCoroutine deserialize = (SetEnabledCoroutine) create((y1.MutablePreferences) obj,
                (j5.Continuation) predicate);
        f5.Unit unit = f5.Unit.INSTANCE;
        deserialize.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object suspendContext) {
        y1.MutablePreferences preference = (y1.MutablePreferences) this.scope;
        k5.CoroutineSingletons predicate =
                k5.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so the flag is written only on a normal start.
        u2.j.throwOnFailure(suspendContext);
        preference.d(ClubDataStores.storeSuggestionsEnabledKey, this.enabled);
        return f5.Unit.INSTANCE;
    }
}
