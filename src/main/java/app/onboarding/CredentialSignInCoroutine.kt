/*
 * Runs a Google credential sign-in from a coroutine and writes the outcome into Compose states
 * shared with the UI. On success it stores the user, picks the next onboarding step from the
 * destination's ordinal and a saved completion flag. On failure it sets a localized error
 * message. Busy, loading and pending are reset in every case.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.credentials.exceptions.GetCredentialCancellationException
import com.google.firebase.auth.FirebaseUser

internal class CredentialSignInCoroutine(
    private val context: Context,
    private val destination: OnboardingStep,
    private val userStateSource: MutableState<FirebaseUser?>,
    private val destinationState: MutableState<OnboardingStep>,
    private val busyState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val pendingState: MutableState<Boolean>,
) {
    suspend fun run() {
        try {
            // Throwing here when no activity is found sends control to the generic error branch
            // below.
            val activity = AuthHelpers.findActivity(context)
                ?: throw IllegalStateException("No se encontró la pantalla activa")

            val user = GoogleSignInHelper.signInWithGoogle(activity)
            userStateSource.value = user
            val hasCompletedOnboarding = context
                .getSharedPreferences("club_onboarding", 0)
                .getBoolean("completed", false)
            // The first three steps continue to onboarding unless it was already completed.
            destinationState.value = when (destination.ordinal) {
                0, 1, 2 -> {
                    if (hasCompletedOnboarding) OnboardingStep.Home else OnboardingStep.Onboarding
                }
                // Ordinal 3 always leads to the trial offer, and any higher ordinal goes straight
                // home. For example, ordinal 1 with completed=true resolves to Home.
                3 -> OnboardingStep.TrialOffer
                else -> OnboardingStep.Home
            }
        } catch (_: GetCredentialCancellationException) {
            // This catch must stay before the generic Exception catch, because a cancellation is
            // also an Exception and would otherwise get the general error text.
            errorState.value = context.getString(R.string.onboarding_google_sign_in_cancelled)
        } catch (_: Exception) {
            errorState.value = context.getString(R.string.onboarding_google_sign_in_error)
        } finally {
            // Busy, loading and pending are cleared after success, cancellation or error alike.
            AuthHelpers.setFlag(busyState, false)
            loadingState.value = false
            AuthHelpers.resetFlag(pendingState)
        }
    }
}
