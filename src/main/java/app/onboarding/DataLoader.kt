/*
 * Hands the result of saveClubProfile(profile) to MealJsonParser.runAndReport along with the
 * context.
 */
package app.onboarding

import android.content.Context

suspend fun dataLoader(
    repository: ClubRepository,
    context: Context,
    profile : ClubProfile
)
{
    MealJsonParser.runAndReport(context,  saveClubProfile(profile))

}
