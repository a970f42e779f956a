/*
 * The relays of a Facebook access token (TokenHandler, AccountTokenHandler) and of speech results,
 * and the entry actions of the add menu.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

typealias InputMode = InputMethod

/** The add menu's actions, dispatched by position in InputActionHandler. */
enum class InputAction { Direct, Submit, Text, Dismiss, Photo, Barcode, Voice }

/** Signs in with a Facebook token and publishes the account's id, token, e-mail and name. */
class TokenSignInTask(
    private val token: String,
    private val context: Context,
    private val target: Screen,
    private val userId: MutableState<String?>,
    private val accessToken: MutableState<String?>,
    private val userEmail: MutableState<String?>,
    private val nickname: MutableState<String?>,
    private val isLoading: MutableState<Boolean>,
    private val error: MutableState<String?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val user = mutableStateOf<FirebaseUser?>(null)
        facebookSignIn(token, context, target, user, mutableStateOf(null), isLoading, mutableStateOf(false), error, isLoading)
        user.value?.let {
            userId.value = it.uid
            accessToken.value = token
            userEmail.value = it.email
            nickname.value = it.displayName
        }
    }
}

/** Links a Facebook token to the signed-in account; on success the account's method is "facebook". */
suspend fun handleToken(token: String, context: Context, busy: MutableState<Boolean>, error: MutableState<String>, method: MutableState<String>) {
    val user = mutableStateOf<FirebaseUser?>(null)
    val message = mutableStateOf<String?>(null)
    signInCoroutine(token, context, user, message, busy)
    if (user.value != null) method.value = "facebook" else error.value = message.value.orEmpty()
}

/** A recognition listener that writes the recognised text, or the error text, into states. */
fun SpeechListener(listening: MutableState<Boolean>, text: MutableState<String>, context: Context, error: MutableState<String>) =
    SpeechResultListener(listening, mutableStateOf<(String) -> Unit>({ error.value = it }), context, mutableStateOf<(String) -> Unit>({ text.value = it }))

/** Starts an e-mail sign-in or account creation for the sign-up form's states. */
fun startEmailSignIn(
    scope: CoroutineScope, nameState: MutableState<String>, emailState: MutableState<String>, passwordState: MutableState<String>,
    errorState: MutableState<String?>, context: Context, loadingState: MutableState<Boolean>, successState: MutableState<Boolean>,
    tokenState: MutableState<String?>, navState: MutableState<Int>, isSignIn: Boolean, name: String, email: String, password: String
) {
    nameState.value = name
    emailState.value = email
    passwordState.value = password
    errorState.value = null
    loadingState.value = true
    scope.launch {
        val user = mutableStateOf<FirebaseUser?>(null)
        val route = mutableStateOf(Screen.Welcome)
        runEmailSignIn(isSignIn, email, password, name, context, user, route, loadingState, loadingState, errorState, loadingState)
        user.value?.let {
            tokenState.value = it.uid
            successState.value = true
            navState.value = route.value.ordinal
        }
    }
}
