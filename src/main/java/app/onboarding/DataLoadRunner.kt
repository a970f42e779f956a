/*
 * Stores the given profile, its goal normalized, in one edit.
 */
package app.onboarding

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun normalizeGoalModeInMeals(context: Context, goal: ClubProfile) {
    @Suppress("UNCHECKED_CAST")
    MealJsonParser.runAndReport(context, NutrientProfileSaveCoroutine(goal, null) as suspend (MutablePreferences) -> Unit)
}
