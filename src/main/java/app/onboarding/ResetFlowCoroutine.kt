/*
 * Wraps the profile in a ResetRequest, with null as its second argument, and hands it with the
 * stored context to ActionRunner.runAndReport.
 */
package app.onboarding

import android.content.Context

/**
 * Runs a [ResetRequest] for the given profile through [ActionRunner].
 */
class ResetFlowCoroutine(
    private val repository: AppRepository,
    private val context: Context,
    private val userProfile: UserProfile
) {
    suspend operator fun invoke(): Unit {
        // Step 1: Create the reset request
        val resetRequest = ResetRequest(userProfile, null)

        // Step 2: Execute the reset
        ActionRunner.runAndReport(context, resetRequest)
    }
}
