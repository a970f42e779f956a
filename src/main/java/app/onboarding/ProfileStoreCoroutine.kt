/*
 * Stores the profile with the stored context through storeProfile, the host's profile save.
 */
package app.onboarding

import android.content.Context

/**
 * Stores the given profile through [storeProfile].
 */
class ProfileStoreCoroutine(
    private val repository: AppRepository,
    private val context: Context,
    private val userProfile: UserProfile
) {
    suspend operator fun invoke(): Unit {
        storeProfile(repository, context, userProfile)
    }
}
