/*
 * The host's view of the club_local_state DataStore: the logged meals, the profile and the
 * favourite foods as flows, and a start-up refresh that normalizes the stored goal.
 */
package app.onboarding

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

typealias NutritionProfile = ClubProfile

class ProfileStore {
    suspend fun refresh(context: Context) {
        MealJsonParser.runAndReport(context) { GoalKeyMigration(it).migrate() }
    }

    fun mealHistory(context: Context): Flow<List<MealRecord>> =
        context.clubStore.data.map { MealJsonParser.parseMeals(it[mealsKey] ?: "") }

    @Suppress("UNCHECKED_CAST")
    fun profile(context: Context): Flow<NutritionProfile> =
        StagedFlowTransform(context.clubStore.data, 3) as Flow<NutritionProfile>

    fun favorites(context: Context): Flow<List<String>> =
        context.clubStore.data.map { MealJsonParser.parseStringList(it[foodFavoritesKey] ?: "") }
}
