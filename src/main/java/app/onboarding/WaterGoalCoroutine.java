/*
 * Saves a water amount as text under a key built from the given suffix, inside the preferences
 * object passed as the first argument. invoke creates a copy holding that object in scope and runs
 * the body at once, returning Unit.
 */
package app.onboarding;

public final class WaterGoalCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final String key;
    public final int value;

    public WaterGoalCoroutine(String string, int n, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.key = string;
        this.value = n;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
        WaterGoalCoroutine waterGoalCoroutine = new WaterGoalCoroutine(this.key, this.value,
                continuation);
        waterGoalCoroutine.scope = object;
        return waterGoalCoroutine;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        WaterGoalCoroutine coroutine = (WaterGoalCoroutine) this.create((androidx.datastore.preferences.core.MutablePreferences) object,
                (kotlin.coroutines.Continuation) object2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    // Stores the amount for the given key as text, clamped to 0..12000.
    @Override
    public final Object invokeSuspend(Object object) {
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.scope;
        kotlin.ResultKt.throwOnFailure(object);
        // The key is rebuilt on each run as "water_" plus the suffix, so key "goal" writes to
        // "water_goal", and a null key gives "water_null".
        androidx.datastore.preferences.core.Preferences.Key<String> preferenceKey = androidx.datastore.preferences.core.PreferencesKeys.stringKey("water_" + this.key);
        // Clamping happens before the conversion to text, so the stored value stays within
        // 0..12000: 15000 is stored as "12000" and -3 as "0".
        String string = String.valueOf(kotlin.ranges.RangesKt.coerceIn(this.value, 0, 12_000));
        preferences.set(preferenceKey, string);
        return kotlin.Unit.INSTANCE;
    }
}
