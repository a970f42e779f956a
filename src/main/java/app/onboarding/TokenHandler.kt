/*
 * Turns a received token into a background sign-in by launching TokenSignInTask in the given
 * scope. It passes along the Screen and the state holders for user id, access token, email,
 * nickname, loading and error.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/* Launches the sign-in task for the token it receives. */
class TokenHandler(
    private val scope: CoroutineScope,
    private val context: Context,
    private val authViewModel: Screen,
    private val userId: MutableState<String?>,
    private val accessToken: MutableState<String?>,
    private val userEmail: MutableState<String?>,
    private val nickname: MutableState<String?>,
    private val isLoading: MutableState<Boolean>,
    private val error: MutableState<String?>,
) : (String) -> Unit {
    /**
     * Every call launches a new coroutine; nothing here checks isLoading, so two tokens start two
     * tasks.
     */
    override fun invoke(token: String) {
        scope.launch(
            block = TokenSignInTask(
                token,
                context,
                authViewModel,
                userId,
                accessToken,
                userEmail,
                nickname,
                isLoading,
                error,
            ),
        )
    }
}
