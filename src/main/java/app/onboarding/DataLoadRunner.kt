/*
 * Applies the given goal settings to the stored meal data in one edit.
 */
package app.onboarding

import android.content.Context

internal suspend fun normalizeGoalModeInMeals(context: Context, goal: GoalSettings) {
    MealJsonParser.edit(context) { it.applyGoal(goal) }
}
