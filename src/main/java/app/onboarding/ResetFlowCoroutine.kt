/*
 * Wraps the profile in the profile writer NutrientProfileSaveCoroutine, with null as its second
 * argument, and hands it with the stored context to MealJsonParser.runAndReport.
 */
package app.onboarding

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences

/**
 * Stores the given profile through [MealJsonParser.runAndReport].
 */
class ResetFlowCoroutine(
    private val repository: AppRepository,
    private val context: Context,
    private val userProfile: UserProfile
) {
    suspend operator fun invoke(): Unit {
        // Step 1: Create the profile writer
        val resetRequest = NutrientProfileSaveCoroutine(userProfile, null)

        // Step 2: Store the profile
        @Suppress("UNCHECKED_CAST")
        MealJsonParser.runAndReport(context, resetRequest as suspend (MutablePreferences) -> Unit)
    }
}
