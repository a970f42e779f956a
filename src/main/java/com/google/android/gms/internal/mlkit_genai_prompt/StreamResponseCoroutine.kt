/*
 * Each streamed text becomes a one-candidate response with no finish reason, and the returned
 * response adds a final empty-text message. Any exception, including a failed send, closes the
 * channel with that exception instead of escaping.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.prompt.Candidate
import com.google.mlkit.genai.prompt.GenerateContentResponse

import com.google.mlkit.genai.common.GenAiException
import com.google.mlkit.genai.common.StreamingCallback
import com.google.mlkit.genai.prompt.GenerateContentRequest

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.trySendBlocking

/**
 * Runs [generateFn] for [request], sends every streamed text and then a final response with the
 * finish reason to [sender], and closes [sender], with the exception if one was thrown.
 */
suspend fun streamResponseCoroutine(
  request: GenerateContentRequest,
  generateFn:
    suspend (
      request: GenerateContentRequest, callback: StreamingCallback?,
    ) -> GenerateContentResponse,
  sender: ProducerScope<GenerateContentResponse>
) {
  try {
    fun sendResponse(text: String) {
      val contentResponse = GenerateContentResponse(listOf(Candidate(text, null)))

      // trySendBlocking blocks the calling thread until the channel accepts the item. A closed
      // channel makes it fail, and the GenAiException is then thrown from inside the streaming
      // callback.
      sender.trySendBlocking(contentResponse).onFailure {
        throw GenAiException(0, "Failed to send response to Flow", it)
      }
    }

    val response = generateFn(request, StreamingCallback { sendResponse(it) })

    // The final response has no text, only the finish reason of the first candidate.
    val finishReason = response.a.firstOrNull()?.b ?: -100
    val contentResponse = GenerateContentResponse(listOf(Candidate("", finishReason)))
    sender.trySendBlocking(contentResponse).onFailure {
      throw GenAiException(0, "Failed to send the final result to Flow", it)
    }
    sender.close(null)
  } catch (e: Exception) {
    // Only Exception is caught, and a CancellationException is one, so cancellation also closes
    // the channel with it.
    sender.close(e)
  }
}
