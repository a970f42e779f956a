/*
 * Saves a water amount as text under a key built from the given suffix, inside the preferences
 * object passed as the first argument. invoke creates a copy holding that object in scope and runs
 * the body at once, returning Unit.
 */
package app.onboarding;

public final class WaterGoalCoroutine extends l5.SuspendLambda implements s5.Function2 {
    public Object scope;
    public final String key;
    public final int value;

    public WaterGoalCoroutine(String string, int n, j5.Continuation continuation) {
        super(2, continuation);
        this.key = string;
        this.value = n;
    }

    @Override
    public final j5.Continuation create(Object object, j5.Continuation continuation) {
        WaterGoalCoroutine waterGoalCoroutine = new WaterGoalCoroutine(this.key, this.value,
                continuation);
        waterGoalCoroutine.scope = object;
        return waterGoalCoroutine;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        WaterGoalCoroutine coroutine = (WaterGoalCoroutine) this.create((y1.MutablePreferences) object,
                (j5.Continuation) object2);
        f5.Unit unit = f5.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    // Stores the amount for the given key as text, clamped to 0..12000.
    @Override
    public final Object invokeSuspend(Object object) {
        y1.MutablePreferences preferences = (y1.MutablePreferences) this.scope;
        k5.CoroutineSingletons coroutineSingletons = k5.CoroutineSingletons.COROUTINE_SUSPENDED;
        u2.j.throwOnFailure(object);
        y5.KProperty[] delegatedProperties = ClubDataStores.$$delegatedProperties;
        // The key is rebuilt on each run as "water_" plus the suffix, so key "goal" writes to
        // "water_goal", and a null key gives "water_null".
        y1.d_2 preferenceKey = T2.a_2.stringPreferencesKey("water_" + this.key);
        // Clamping happens before the conversion to text, so the stored value stays within
        // 0..12000: 15000 is stored as "12000" and -3 as "0".
        String string = String.valueOf(H2.g_2.coerceIn(this.value, 0, 12_000));
        preferences.e(preferenceKey, string);
        return f5.Unit.INSTANCE;
    }
}
