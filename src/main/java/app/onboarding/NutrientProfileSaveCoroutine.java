/*
 * Writes a user profile into a preferences store as a JSON string. create binds the
 * MutablePreferences it receives to L$0, and invokeSuspend normalizes the profile and stores it
 * under the profile key. The body has no suspension point, so invoke runs it to
 * completion and returns Unit.
 */
package app.onboarding;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.json.JSONObject;

public final class NutrientProfileSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ClubProfile $profile;
    public Object L$0;

    public NutrientProfileSaveCoroutine(ClubProfile userProfile, Continuation continuation) {
        super(2, continuation);
        this.$profile = userProfile;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NutrientProfileSaveCoroutine nutrientProfileSaveCoroutine = new NutrientProfileSaveCoroutine(
                this.$profile, continuation);
        // invokeSuspend reads the preferences from L$0, so each write needs a fresh instance made
        // through create.
        nutrientProfileSaveCoroutine.L$0 = obj;
        return nutrientProfileSaveCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((NutrientProfileSaveCoroutine) create((MutablePreferences) obj, (Continuation) obj2))
                .invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Object obj3 = this.L$0;
        // All values come from normalizeProfile's result, not from the profile passed in.
        ClubProfile normalizeProfile = NutritionScreens.normalizeProfile(this.$profile);
        Preferences.Key key = ClubDataStores.profileKey;
        // JSONObject.put throws only for non-finite numbers; such a profile is not saved.
        try {
        JSONObject put2 = new JSONObject().put("age", normalizeProfile.age).put("height", normalizeProfile.heightCm).put("weight", normalizeProfile.weightKg).put("sex", normalizeProfile.sex).put("activity", normalizeProfile.activity).put("goal", normalizeProfile.goal);
        Integer d = normalizeProfile.targetCalories;
        // Null targets are written as JSONObject.NULL so that every key stays present. A profile
        // with no calorie target yields "targetCalories":null instead of leaving the key out.
        JSONObject put3 = put2.put("targetCalories", d == null ? JSONObject.NULL : d);
        Integer d2 = normalizeProfile.targetProtein;
        JSONObject put4 = put3.put("targetProtein", d2 == null ? JSONObject.NULL : d2);
        Integer d3 = normalizeProfile.targetCarbs;
        JSONObject put5 = put4.put("targetCarbs", d3 == null ? JSONObject.NULL : d3);
        Integer d4 = normalizeProfile.targetFat;
        ((MutablePreferences) obj3).set(key, put5.put("targetFat", d4 == null ? JSONObject.NULL : d4).toString());
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return kotlin.Unit.INSTANCE;
    }
}
