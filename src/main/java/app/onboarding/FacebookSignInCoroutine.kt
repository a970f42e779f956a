/*
 * Signs into Firebase with a Facebook access token, waits for the Firebase task to finish, then
 * publishes the user and picks the next onboarding step. That step depends on the target's ordinal
 * in OnboardingStep and on a completed flag read from the club_onboarding shared preferences. Any
 * exception, including a blank token, becomes a localized error message, and the loading and
 * mutex states are reset in every case.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Completa el flujo posterior al login de Facebook en Compose.
 */
internal suspend fun facebookSignIn(
    accessToken: String,
    context: Context,
    target: OnboardingStep,
    userLiveData: MutableState<FirebaseUser?>,
    destinationLiveData: MutableState<OnboardingStep?>,
    loadingLiveData: MutableState<Boolean>,
    signedInLiveData: MutableState<Boolean>,
    errorLiveData: MutableState<String?>,
    mutex: MutableState<Boolean>,
) {
    try {
        // A blank token is rejected before any Firebase call, and the catch turns it into the
        // generic Facebook error message.
        if (accessToken.isBlank()) {
            throw IllegalArgumentException("Facebook no devolvió un token válido")
        }
        val credential = FacebookAuthProvider.getCredential(accessToken)
        val task = FirebaseAuth.getInstance().signInWithCredential(credential)
        // Waits for the Firebase task and resumes with the signed-in user
        val firebaseUser = suspendCancellableCoroutine<FirebaseUser> { continuation ->
            task.addOnCompleteListener { result ->
                val user = if (result.isSuccessful) result.result?.user else null
                if (user != null) {
                    continuation.resume(user)
                } else {
                    continuation.resumeWithException(
                        result.exception ?: IllegalStateException("Firebase no pudo iniciar sesión con Facebook")
                    )
                }
            }
        }
        userLiveData.value = firebaseUser
        val completed = context.getSharedPreferences("club_onboarding", Context.MODE_PRIVATE)
            .getBoolean("completed", false)
        // Routing goes by ordinal, so reordering OnboardingStep changes it. Ordinals 0 to 2 go to
        // Home once onboarding is completed and to Onboarding otherwise, 3 goes to TrialOffer, and
        // any later one goes to Home.
        destinationLiveData.value = when (target.ordinal) {
            0, 1, 2 ->
                if (completed) OnboardingStep.Home else OnboardingStep.Onboarding

            3 -> OnboardingStep.TrialOffer
            else -> OnboardingStep.Home
        }
        signedInLiveData.value = false
    } catch (error: Exception) {
        // A collision is detected by either the exception type or Firebase's error code, so either
        // form shows the account-collision message.
        val code = (error as? FirebaseAuthException)?.errorCode
        errorLiveData.value = if (error is FirebaseAuthUserCollisionException ||
            code == "ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL"
        ) {
            context.getString(R.string.facebook_account_collision_message)
        } else {
            context.getString(R.string.facebook_login_error)
        }
    } finally {
        loadingLiveData.setFlag(false)
        mutex.resetFlag()
    }
}
