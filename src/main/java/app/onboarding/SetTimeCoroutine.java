/*
 * Writes the reminder on/off switch and its hour and minute into the preferences object passed in
 * as the coroutine's first argument. invoke makes a fresh copy through create, which puts the
 * preferences into scope, and then runs the body straight through without suspending.
 */
package app.onboarding;

public final class SetTimeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final boolean enabled;
    public final int hour;
    public final int minute;

    /**
     * hour and minute are kept raw here; they are clamped only when written.
     */
    public SetTimeCoroutine(boolean flag, int n, int predicate, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.enabled = flag;
        this.hour = n;
        this.minute = predicate;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        int n = this.hour;
        int predicate = this.minute;
        SetTimeCoroutine setTime = new SetTimeCoroutine(this.enabled, n, predicate, continuation);
        setTime.scope = obj;
        return setTime;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetTimeCoroutine setTime = (SetTimeCoroutine) create((androidx.datastore.preferences.core.MutablePreferences) obj,
                (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        setTime.invokeSuspend(unit);
        return unit;
    }

    // Stores the reminder switch and its time, clamped to a valid hour and minute.
    @Override
    public final Object invokeSuspend(Object obj) {
        androidx.datastore.preferences.core.MutablePreferences preference = (androidx.datastore.preferences.core.MutablePreferences) this.scope;
        // Rethrows if the coroutine was resumed with a failure, before anything is written.
        kotlin.ResultKt.throwOnFailure(obj);
        preference.set(ClubDataStores.reminderEnabledKey, this.enabled);
        // Out-of-range values are moved to the nearest bound rather than rejected: hour 25 is
        // stored as 23 and minute -5 as 0, while 7 and 30 are kept as they are.
        preference.set(ClubDataStores.reminderHourKey,
                Integer.valueOf(kotlin.ranges.RangesKt.coerceIn(this.hour, 0, 23)));
        preference.set(ClubDataStores.reminderMinuteKey,
                Integer.valueOf(kotlin.ranges.RangesKt.coerceIn(this.minute, 0, 59)));
        return kotlin.Unit.INSTANCE;
    }
}
