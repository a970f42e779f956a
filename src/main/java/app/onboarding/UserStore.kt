/*
 * The planner's reads of the club_local_state DataStore: the water logged per day (stage 10),
 * the store-suggestions switch (stage 8) and the last storage error.
 */
package app.onboarding

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

object UserStore {
    @Suppress("UNCHECKED_CAST")
    fun waterHistory(context: Context): Flow<Map<String, Int>> =
        MealJsonParser.mappedPreferences(context) as Flow<Map<String, Int>>

    val bannerMessage: StateFlow<String?> get() = MealJsonParser.errorSink

    fun storeTipFlow(context: Context): Flow<Boolean?> = ProfileSettingsStore.optionFlow(context)
}
