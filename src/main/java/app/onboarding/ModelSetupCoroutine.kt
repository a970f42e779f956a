/*
 * Builds an ActionRequest from the model name and retry count, with null as its third argument,
 * and passes it with the stored context to ActionRunner.runAndReport.
 */
package app.onboarding

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences

/**
 * Runs an [ActionRequest] for the given name and count through [ActionRunner].
 */
class ModelSetupCoroutine(
    private val repository: AppRepository,
    private val context: Context,
    private val modelName: String,
    private val retryCount: Int
) {
    /**
     * Each call builds a fresh request, so invoking twice runs the setup twice.
     */
    suspend operator fun invoke(): Unit {
        // Step 1: Create the setup request
        val setupRequest = WaterGoalCoroutine(modelName, retryCount, null)

        // Step 2: Execute the setup
        @Suppress("UNCHECKED_CAST")
        MealJsonParser.runAndReport(context, setupRequest as suspend (MutablePreferences) -> Unit)
    }
}
