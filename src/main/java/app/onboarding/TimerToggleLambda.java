/*
 * Serves two separate actions through one class, chosen by which constructor built it. Variant 0
 * checks a user profile before starting a timer, and variant 1 starts or stops a timer persisted
 * in SharedPreferences. The Object fields hold different types per variant, so each branch casts
 * them back to what its constructor stored.
 */
package app.onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;

public final class TimerToggleLambda implements kotlin.jvm.functions.Function0 {
    public final MutableState $onSave$delegate;
    public final boolean $start;
    public final Object $useMetric;
    public final Object $calculateZones;
    public final Object $userProfile;

    public final int variant;

    /**
     * Stores the profile in $userProfile, the consumer in $calculateZones, the Context in
     * $useMetric and the message holder in $onSave$delegate. The Action argument is not kept.
     */
    public TimerToggleLambda(ClubProfile userProfile, boolean z, Function1 consumer, kotlin.jvm.functions.Function0 action, Context context, MutableState mutableState) {
        this.variant = 0;
        $userProfile = userProfile;
        $start = z;
        $calculateZones = consumer;
        $useMetric = context;
        $onSave$delegate = mutableState;
    }

    /**
     * Stores SharedPreferences in $userProfile and the start-time, finish-time and duration
     * holders in $onSave$delegate, $calculateZones and $useMetric.
     */
    public TimerToggleLambda(boolean z, SharedPreferences sharedPreferences, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.variant = 1;
        $start = z;
        $userProfile = sharedPreferences;
        $onSave$delegate = mutableState;
        $calculateZones = mutableState2;
        $useMetric = mutableState3;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ClubProfile profile = (ClubProfile) $userProfile;
                // The profile must pass isProfileValid and $start must be true. On success the
                // consumer gets the profile and the message is cleared to null. Otherwise a
                // fill-profile message is shown.
                boolean z2 = NutritionScreens.isProfileValid(profile) && $start;
                MutableState state = $onSave$delegate;
                if (z2) {
                    ((Function1) $calculateZones).invoke(profile);
                    state.setValue(null);
                    return kotlin.Unit.INSTANCE;
                }
                String string = ((Context) $useMetric).getString(R.string.fill_profile_to_start_timer);
                state.setValue(string);
                return kotlin.Unit.INSTANCE;
            default:
                MutableState mutableState = $onSave$delegate;
                boolean z3 = $start;
                SharedPreferences sharedPreferences = (SharedPreferences) $userProfile;
                MutableState state2 = (MutableState) $calculateZones;
                MutableState state3 = (MutableState) $useMetric;
                // When $start is true the run ends. Elapsed time is now minus the stored start,
                // clamped to zero if the clock moved backwards, so a start of 1000 and a stop at
                // 4000 gives 3000.
                if (z3) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long longValue =
                            currentTimeMillis - ((Number) mutableState.getValue()).longValue();
                    if (longValue < 0) {
                        longValue = 0;
                    }
                    sharedPreferences.edit().putLong("finished_at", currentTimeMillis).putLong("last_duration", longValue).putLong("started_at", 0L).apply();
                    state2.setValue(currentTimeMillis);
                    state3.setValue(longValue);
                    mutableState.setValue(Long.valueOf(0L));
                } else {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    sharedPreferences.edit().putLong("started_at", currentTimeMillis2).putLong("last_duration", 0L).apply();
                    mutableState.setValue(currentTimeMillis2);
                    state3.setValue(0L);
                    state2.setValue(0L);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
