/*
 * Adapts speech recognizer callbacks to Compose state. It keeps a listening flag for the UI and
 * holds the result and error callbacks in states whose values are read at call time, so a replaced
 * callback takes effect on the next event.
 */
package app.onboarding

import android.content.Context
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import androidx.compose.runtime.MutableState

/* Tracks whether speech is being heard and passes on the first non-blank result, or an error text. */
class SpeechResultListener(
    private val listening: MutableState<Boolean>,
    private val onError: MutableState<(String) -> Unit>,
    private val context: Context,
    private val onResult: MutableState<(String) -> Unit>,
) : RecognitionListener {
    override fun onReadyForSpeech(params: Bundle?) { listening.value = true }
    override fun onBeginningOfSpeech() { listening.value = true }
    override fun onRmsChanged(rmsdB: Float) {}
    override fun onBufferReceived(buffer: ByteArray?) {}
    override fun onEndOfSpeech() { listening.value = false }
    /**
     * The error code is ignored; every failure reports the same resource message as an empty
     * result.
     */
    override fun onError(error: Int) {
        listening.value = false
        onError.value.invoke(context.getString(2131820939))
    }
    override fun onResults(results: Bundle?) {
        listening.value = false
        // Takes the first non-blank candidate and trims it. A null bundle, a missing list or an
        // all-blank list such as [" ", ""] yields null and goes to the error path.
        val spoken = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
            ?.firstOrNull { !it.isBlank() }
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
        if (spoken != null) onResult.value.invoke(spoken) else onError.value.invoke(context.getString(2131820939))
    }
    override fun onPartialResults(partialResults: Bundle?) {}
    override fun onEvent(eventType: Int, params: Bundle?) {}
}
