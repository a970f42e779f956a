/*
 * Adapts a three-argument submit callback (name, email, password) to startEmailSignIn and forwards
 * every captured state holder unchanged. mode 0 passes true as the flag ahead of the credentials,
 * and any other mode passes false, so one class serves both variants of the form.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class SignupSubmitHandler(
    private val scope: CoroutineScope,
    private val nameState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val context: Context,
    private val loadingState: MutableState<Boolean>,
    private val successState: MutableState<Boolean>,
    private val tokenState: MutableState<String?>,
    private val navState: MutableState<Int>,
    private val mode: Int
) : (String, String, String) -> Unit {

    override fun invoke(name: String, email: String, password: String) {
        when (mode) {
            // Only the boolean differs between the branches, so mode 3 behaves exactly like mode
            // 1.
            0 -> startEmailSignIn(scope, nameState, emailState, passwordState, errorState, context, loadingState, successState, tokenState, navState, true, name, email, password)
            else -> startEmailSignIn(scope, nameState, emailState, passwordState, errorState, context, loadingState, successState, tokenState, navState, false, name, email, password)
        }
    }
}
