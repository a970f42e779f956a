/*
 * Stores the given profile, its goal normalized, in one edit.
 */
package app.onboarding

import android.content.Context

internal suspend fun normalizeGoalModeInMeals(context: Context, goal: ClubProfile) {
    storeProfile(AppRepository(), context, goal)
}
