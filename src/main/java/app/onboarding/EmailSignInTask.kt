/*
 * Signs in an existing user with email and password, or creates an account through AccountCreator
 * with the invite code. It then writes the result into the caller's Compose state holders. On
 * success it stores the user and routes to Home or Onboarding from a saved completion flag. On
 * failure it maps Firebase error codes to localized messages.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.suspendCancellableCoroutine

// ─── Auth flow logic ────────────────────────────────────────────────────────

/** Run the email sign-in / account-creation task and update Compose state refs. */
internal suspend fun runEmailSignIn(
    isSignIn: Boolean, email: String, password: String, inviteCode: String,
    context: Context, userRef: MutableState<FirebaseUser?>, flowRef: MutableState<OnboardingStep>,
    isLoading: MutableState<Boolean>, isFlowLoading: MutableState<Boolean>,
    errorState: MutableState<String?>, resetChannelState: MutableState<Boolean>
) {
    try {
        // Only the sign-in path trims the email; account creation receives it as entered.
        val r = if (isSignIn) {
            val task = FirebaseAuth.getInstance()
                .signInWithEmailAndPassword(email.trim(), password)
            // Suspends until the Firebase Task completes, handing the continuation to
            // TaskCompletionListener so it can resume this coroutine.
            suspendCancellableCoroutine<FirebaseUser?> { cont ->
                task.addOnCompleteListener(TaskCompletionListener(cont, 27))
            }
        } else AccountCreator.createAccount(inviteCode, email, password)
        userRef.value = r
        // Mode 0 is MODE_PRIVATE. An absent flag counts as not completed, so first-time users go
        // to Onboarding.
        val completed = context.getSharedPreferences("club_onboarding", 0).getBoolean("completed", false)
        flowRef.value = if (completed)
            OnboardingStep.Home else OnboardingStep.Onboarding
    } catch (e: Exception) {
        // Exceptions that are not FirebaseAuthException have no code and fall to the generic
        // create-account message.
        val errCode = (e as? FirebaseAuthException)?.errorCode
        errorState.value = when (errCode) {
            "ERROR_WRONG_PASSWORD", "ERROR_USER_NOT_FOUND",
            "ERROR_INVALID_CREDENTIAL" -> context.getString(R.string.error_auth_invalid_credentials)
            "ERROR_EMAIL_ALREADY_IN_USE" -> context.getString(R.string.error_auth_email_in_use)
            "ERROR_WEAK_PASSWORD" -> context.getString(R.string.error_auth_weak_password)
            "ERROR_INVALID_EMAIL" -> context.getString(R.string.error_auth_invalid_email)
            else -> context.getString(R.string.error_auth_create_account_failed)
        }
    } finally {
        // Runs on both success and failure, so the loading and reset flags always end false.
        isLoading.value = false; isFlowLoading.value = false
        resetChannelState.value = false
    }
}
