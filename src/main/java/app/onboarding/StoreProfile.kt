/*
 * Hands the profile writer NutrientProfileSaveCoroutine(profile) to MealJsonParser.runAndReport
 * along with the context.
 */
package app.onboarding

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences

suspend fun storeProfile(
    repository: ClubRepository,
    context: Context,
    profile : ClubProfile
)
{
    @Suppress("UNCHECKED_CAST")
    MealJsonParser.runAndReport(context, NutrientProfileSaveCoroutine(profile, null) as suspend (MutablePreferences) -> Unit)

}
