/*
 * Adapters that turn input events into callbacks. InputActionHandler collapses the menu and routes
 * an action to a direct, submit or mode-switch callback carrying the current text. TokenHandler
 * launches token handling on a coroutine scope. RecognizerEffect attaches a speech listener and
 * destroys the recognizer when the effect is disposed.
 */
package app.onboarding

import android.content.Context
import android.speech.SpeechRecognizer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InputActionHandler(
    private val onDirect: () -> Unit,
    private val onSubmit: (String) -> Unit,
    private val onInput: (InputMode, String) -> Unit,
    private val expanded: MutableState<Boolean>,
    private val text: MutableState<String>,
) : (InputAction) -> Unit {
    override fun invoke(action: InputAction) {
        // This runs before dispatch, so every action, even the one with no callback, dismisses the
        // menu.
        expanded.value = false
        // Actions are dispatched by their position in the enum
        when (action.ordinal) {
            0 -> onDirect()
            1 -> onSubmit(text.value)
            2 -> onInput(InputMode.Text, text.value)
            // Ordinal 3 only closes the menu, and any ordinal above 6 throws.
            3 -> {
            }
            4 -> onInput(InputMode.Photo, text.value)
            5 -> onInput(InputMode.Barcode, text.value)
            6 -> onInput(InputMode.Voice, text.value)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

class AccountTokenHandler(
    private val scope: CoroutineScope,
    private val busy: MutableState<Boolean>,
    private val error: MutableState<String>,
    private val method: MutableState<String>,
    private val context: Context,
) : (String) -> Unit {
    override fun invoke(token: String) {
        // The handler does not await the launch, so invoke returns at once and several tokens can
        // be handled at the same time.
        scope.launch {
            handleToken(token, context, busy, error, method)
        }
    }
}

class RecognizerEffect(
    private val recognizer: SpeechRecognizer?,
    private val listening: MutableState<Boolean>,
    private val text: MutableState<String>,
    private val context: Context,
    private val error: MutableState<String>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        if (recognizer != null) {
            recognizer.setRecognitionListener(SpeechListener(listening, text, context, error))
        }
        // onDispose is registered even without a recognizer, and the safe call makes disposal do
        // nothing in that case.
        return scope.onDispose { recognizer?.destroy() }
    }
}
