/*
 * Writes one boolean, the store-suggestions switch, into the preferences object passed as the
 * first argument. invoke copies the coroutine through create so each call gets its own scope, then
 * runs the body at once; nothing suspends and the result is always Unit.
 */
package app.onboarding;

public final class SetEnabledCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final boolean enabled;

    public SetEnabledCoroutine(boolean flag, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.enabled = flag;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SetEnabledCoroutine coroutine = new SetEnabledCoroutine(this.enabled, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object predicate) {
        SetEnabledCoroutine deserialize = (SetEnabledCoroutine) create((androidx.datastore.preferences.core.MutablePreferences) obj,
                (kotlin.coroutines.Continuation) predicate);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        deserialize.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object suspendContext) {
        androidx.datastore.preferences.core.MutablePreferences preference = (androidx.datastore.preferences.core.MutablePreferences) this.scope;
        // A failed resume result is rethrown here, so the flag is written only on a normal start.
        kotlin.ResultKt.throwOnFailure(suspendContext);
        preference.set(ClubDataStores.storeSuggestionsEnabledKey, this.enabled);
        return kotlin.Unit.INSTANCE;
    }
}
