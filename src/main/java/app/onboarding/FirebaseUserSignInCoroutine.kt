/*
 * Links a Facebook token through linkFacebookAccount, publishes the user and a success message, or
 * only an error message if any exception is thrown.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.firebase.auth.FirebaseUser

internal suspend fun signInCoroutine(
    token: String,
    context: Context,
    userLiveData: MutableState<FirebaseUser?>,
    messageLiveData: MutableState<String?>,
    loadingLiveData: MutableState<Boolean>,
) {
    try {
        val user = linkFacebookAccount(token).user
        userLiveData.value = user
        messageLiveData.value = context.getString(R.string.backend_login_success)
    } catch (e: Exception) {
        messageLiveData.value = context.getString(R.string.backend_login_error)
    } finally {
        // This runs in finally, so clearFlag reaches the loading state after success and failure
        // alike.
        loadingLiveData.clearFlag()
    }
}
