/*
 * Writes the reminder on/off switch and its hour and minute into the preferences object passed in
 * as the coroutine's first argument. invoke makes a fresh copy through create, which puts the
 * preferences into scope, and then runs the body straight through without suspending.
 */
package app.onboarding;

public final class SetTimeCoroutine extends l5.SuspendLambda implements s5.Function2 {
    public Object scope;
    public final boolean enabled;
    public final int hour;
    public final int minute;

    /**
     * hour and minute are kept raw here; they are clamped only when written.
     */
    public SetTimeCoroutine(boolean flag, int n, int predicate, j5.Continuation continuation) {
        super(2, continuation);
        this.enabled = flag;
        this.hour = n;
        this.minute = predicate;
    }

    @Override
    public final j5.Continuation create(Object obj, j5.Continuation continuation) {
        int n = this.hour;
        int predicate = this.minute;
        SetTimeCoroutine setTime = new SetTimeCoroutine(this.enabled, n, predicate, continuation);
        setTime.scope = obj;
        return setTime;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetTimeCoroutine setTime = (SetTimeCoroutine) create((y1.MutablePreferences) obj,
                (j5.Continuation) obj2);
        f5.Unit unit = f5.Unit.INSTANCE;
        setTime.invokeSuspend(unit);
        return unit;
    }

    // Stores the reminder switch and its time, clamped to a valid hour and minute.
    @Override
    public final Object invokeSuspend(Object obj) {
        y1.MutablePreferences preference = (y1.MutablePreferences) this.scope;
        k5.CoroutineSingletons principal =
                k5.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before anything is written.
        u2.j.throwOnFailure(obj);
        preference.d(ClubDataStores.reminderEnabledKey, this.enabled);
        // Out-of-range values are moved to the nearest bound rather than rejected: hour 25 is
        // stored as 23 and minute -5 as 0, while 7 and 30 are kept as they are.
        preference.d(ClubDataStores.reminderHourKey,
                Integer.valueOf(H2.g_2.coerceIn(this.hour, 0, 23)));
        preference.d(ClubDataStores.reminderMinuteKey,
                Integer.valueOf(H2.g_2.coerceIn(this.minute, 0, 59)));
        return f5.Unit.INSTANCE;
    }
}
