/*
 * Dictation for the entry screen: starts an es-AR free-form recognition with a listener, and
 * hands the recognized phrase, or a failure message, to a callback.
 */
package app.onboarding

import android.content.Context
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer

object SpeechHelpers {
    fun startSpeechRecognition(recognizer: SpeechRecognizer, context: Context, listener: RecognitionListener) {
        recognizer.setRecognitionListener(listener)
        app.onboarding.startSpeechRecognition(recognizer, context) { listener.onError(SpeechRecognizer.ERROR_CLIENT) }
    }
}

/** Delivers the best transcript, or the unsupported message when recognition fails. */
class SpeechResultHandler(private val onResult: (String) -> Unit, private val context: Context, kind: Int) :
    RecognitionListener {
    override fun onResults(results: Bundle?) {
        results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()?.let(onResult)
    }

    override fun onError(error: Int) = onResult(context.getString(R.string.scan_speech_unsupported))

    override fun onReadyForSpeech(params: Bundle?) = Unit
    override fun onBeginningOfSpeech() = Unit
    override fun onRmsChanged(rmsdB: Float) = Unit
    override fun onBufferReceived(buffer: ByteArray?) = Unit
    override fun onEndOfSpeech() = Unit
    override fun onPartialResults(partialResults: Bundle?) = Unit
    override fun onEvent(eventType: Int, params: Bundle?) = Unit
}
