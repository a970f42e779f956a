/*
 * The host's view of the club_local_state DataStore: the logged meals, the profile and the
 * favourite foods as flows, and a start-up refresh that normalizes the stored goal.
 */
package app.onboarding

import android.content.Context
import kotlinx.coroutines.flow.Flow

typealias NutritionProfile = ClubProfile

class ProfileStore {
    suspend fun refresh(context: Context) {
        MealJsonParser.runAndReport(context) { GoalKeyMigration(it).migrate() }
    }

    // Each flow reads the store through ProfileFlowMapper's stage for that value.
    @Suppress("UNCHECKED_CAST")
    fun mealHistory(context: Context): Flow<List<MealRecord>> =
        StagedFlowTransform(context.clubStore.data, 1) as Flow<List<MealRecord>>

    @Suppress("UNCHECKED_CAST")
    fun profile(context: Context): Flow<NutritionProfile> =
        StagedFlowTransform(context.clubStore.data, 3) as Flow<NutritionProfile>

    @Suppress("UNCHECKED_CAST")
    fun favorites(context: Context): Flow<Set<String>> =
        StagedFlowTransform(context.clubStore.data, 0) as Flow<Set<String>>
}
