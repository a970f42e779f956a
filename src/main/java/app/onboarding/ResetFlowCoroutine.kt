/*
 * Stores the profile with the stored context through dataLoader, the host's profile save.
 */
package app.onboarding

import android.content.Context

/**
 * Stores the given profile through [dataLoader].
 */
class ResetFlowCoroutine(
    private val repository: AppRepository,
    private val context: Context,
    private val userProfile: UserProfile
) {
    suspend operator fun invoke(): Unit {
        dataLoader(repository, context, userProfile)
    }
}
