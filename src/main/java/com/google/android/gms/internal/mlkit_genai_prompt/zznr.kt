/*
 * Converts the SDK request into a zzgt with fixed generation parameters, and converts a zzgu
 * result back into candidates. zzb checks the length limit before building anything.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.prompt.Candidate
import com.google.mlkit.genai.prompt.CountTokensResponse
import com.google.mlkit.genai.prompt.GenerateContentResponse

import com.google.mlkit.genai.common.GenAiException
import com.google.mlkit.genai.common.StreamingCallback
import com.google.mlkit.genai.prompt.GenerateContentRequest

/** Helper methods for converting requests and responses. */
object zznr {

  /**
   * Returns a [zzgt] built from the SDK's [GenerateContentRequest] object.
   *
   * Throws [GenAiException] if the input text is longer than 32000 characters.
   */
  @JvmStatic
  @Throws(GenAiException::class)
  fun zzb(
    request: GenerateContentRequest,
    callback: StreamingCallback?,
    metadata: zzgp?,
  ): zzgt {
    val fullPrompt = request.a?.a.orEmpty()
    val systemPrompt = request.b.a
    // The limit applies to both texts combined. For example, 30000 + 2500 = 32500 fails even
    // though each text alone is under 32000.
    val inputLength = fullPrompt.length + systemPrompt.length
    if (inputLength > 32000) {
      throw GenAiException(
        12,
        "Input text length exceeds the limit. Please check the countTokens API.",
        null,
      )
    }
    // With metadata only the request text is sent.
    val prompt = if (metadata == null) fullPrompt + systemPrompt else systemPrompt
    val promptParts = mutableListOf<zzgn>()
    promptParts.add(zzgn.zzi(0, prompt))
    // Streaming is wired in only when a callback is given, with zznj wrapping it.
    val responseStreamHandler = if (callback != null) zznj(callback) else null

    // Every request gets these same constants; only the stream handler and metadata vary from call
    // to call.
    return zzgt.zzt().apply {
      zzb(promptParts.toList())
      zzm(0.0f)
      zzn(3)
      zzj(emptyList())
      zzl(1)
      zzk(256)
      zzg(2)
      zzf(2)
      zzc(1)
      zzh(0)

      if (responseStreamHandler != null) zzp(responseStreamHandler)
      if (metadata != null) zza(metadata)
    }.zzo()
  }

  /** Returns a response with one candidate per distinct text of the sorted [llmResult] results. */
  @JvmStatic
  fun zzc(llmResult: zzgu): GenerateContentResponse {
    // The zznq order decides which duplicate survives, because distinctBy keeps the first result
    // for each text. Two results with the text "hi" collapse to whichever one sorts earlier.
    val candidates = llmResult
      .zzb()
      .sortedWith(zznq())
      .distinctBy { it.zzc() }
      .map {
        Candidate(
          it.zzc(),
          when (it.zzb()) {
            // Finish reasons 0 and 1 pass through unchanged, and any other value becomes -100.
            0 -> 0
            1 -> 1
            else -> -100
          },
        )
      }
    return GenerateContentResponse(candidates)
  }

  fun zza(tokenInfo: zzcx): CountTokensResponse {
    return CountTokensResponse(tokenInfo.zza())
  }
}
