/*
 * Declares one Preferences DataStore per Context, kept in a file named club_local_state, and its
 * typed keys. String keys hold meals, progress, plan, profile, food favorites and recents, recipes
 * and barcode foods. Boolean and int keys hold the meal reminder's switch, hour and minute, plus a
 * store-suggestions switch.
 */
package app.onboarding

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * The preferencesDataStore delegate gives one shared instance for this name, and two DataStores
 * open on the same file fail at runtime.
 */
val Context.clubStore: DataStore<Preferences> by preferencesDataStore(name = "club_local_state")

val mealsKey = stringPreferencesKey("meals_json")
val progressKey = stringPreferencesKey("progress_json")
val planKey = stringPreferencesKey("plan_json")
val profileKey = stringPreferencesKey("profile_json")

val reminderEnabledKey = booleanPreferencesKey("reminder_enabled")

/**
 * saveReminder writes the hour and minute in the same update as reminderEnabledKey.
 */
val reminderHourKey = intPreferencesKey("reminder_hour")

val reminderMinuteKey = intPreferencesKey("reminder_minute")

val foodFavoritesKey = stringPreferencesKey("food_favorites_json")

val foodRecentKey = stringPreferencesKey("food_recent_json")

val userRecipesKey = stringPreferencesKey("user_recipes_json")

val userBarcodeFoodsKey = stringPreferencesKey("user_barcode_foods_json")

val storeSuggestionsEnabledKey = booleanPreferencesKey("store_suggestions_enabled")

/** Whether a user is signed in, as saveLoginState stores it. */
val ENABLED_KEY = booleanPreferencesKey("signed_in")
