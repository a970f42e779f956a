/*
 * Handles a sign-in provider choice: it closes the picker, records whether email was picked, then
 * starts Google or Facebook sign-in with the shared UI states, or routes anything else to the
 * Register screen.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class ProviderSelectedHandler6(
    val pickerOpen: MutableState<Boolean>,
    val emailSelected: MutableState<Boolean>,
    val scope: CoroutineScope,
    val loading: MutableState<Any?>,
    val errorText: MutableState<Any?>,
    val userState: MutableState<Any?>,
    val statusText: MutableState<Any?>,
    val context: Context,
    val profileState: MutableState<Any?>,
    val screen: MutableState<Any?>,
    val facebookEnabled: Boolean
) : (String) -> Unit {
    override fun invoke(it: String) {
        AuthScreens.setFlag(pickerOpen, false)
        emailSelected.value = it == "email"
        // Both providers receive Screen.Onboarding and the same state holders; unknown strings,
        // including "email", fall through to Register.
        when (it) {
            "google" -> AuthScreens.startGoogleSignIn(scope, loading, errorText, userState, statusText, context, profileState, screen, pickerOpen, emailSelected, Screen.Onboarding)
            "facebook" -> AuthScreens.startFacebookSignIn(facebookEnabled, context, loading, userState, errorText, statusText, scope, profileState, screen, pickerOpen, emailSelected, Screen.Onboarding)
            else -> screen.value = Screen.Register
        }
    }
}
