/*
 * Builds an event record for each stage of a prompt session (create, count tokens, inference and
 * close) and passes it, with an event kind, to the sink zzc obtained from
 * zzakf.zzb("genai-prompt"). Every record embeds the same zzb settings. The kind comes from zzh
 * and depends on the processor type zza fixed at construction. zzb and zze send a start record
 * built from batch size and length, while zzc and zzf complete a zzagl builder that the caller
 * supplies.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.prompt.GenerateContentResponse
import com.google.mlkit.genai.prompt.GenerationConfig

import com.google.mlkit.genai.prompt.GenerateContentRequest

import java.time.Duration

/** A client for analytics logging for the prompt SDK. */
internal class zzni(
  options: GenerationConfig,
  processorType: zzph,
) : zzajd {

  private val zza: zzph = processorType

  /**
   * Built once and reused, so every event carries the same regenerative generation mode.
   */
  private val zzb: zzagh =
    zzage().apply { zza(zzagf.GENERATION_MODE_REGENERATIVE) }.zzc()

  private val zzc: zzajw = zzakf.zzb("genai-prompt")

  /**
   * The close event carries only the shared settings and uses the close kind for this processor
   * type.
   */
  override fun zza() {
    zzc.zzc(
      zzajx.zze(
        zzacg()
          .zzc(
            zzafp()
              .apply { zza(this@zzni.zzb) }
              .zzb()
          )
      ),
      zzh(zza, zznh.CLOSE),
    )
  }

  /**
   * This start record for counting holds the batch size and the request length converted by
   * zzajc.zza. It has no duration or error code; zzc adds those.
   */
  override fun zzb(batchSize: Int, requestLength: Int) {
    val commonEventBuilder =
      zzafs()
        .apply { zza(this@zzni.zzb) }
        .zzb(
          zzagl()
            .apply {
              zzc(batchSize)
              zzb(zzajc.zza(requestLength))
            }
            .zzi()
        )
    zzc.zzc(
      zzajx.zze(zzacg().zzd(commonEventBuilder.zzd())),
      zzh(zza, zznh.COUNT_TOKENS),
    )
  }

  /**
   * metadata must be a GenerateContentRequest, or the cast throws ClassCastException before
   * anything is sent. Its zzg length goes into the builder, and errorCode goes into the outer
   * record.
   */
  override fun zzc(
    commonEventBuilder: zzagl,
    metadata: Any,
    errorCode: Int,
    duration: Duration?,
  ) {
    // A null duration leaves the field unset; otherwise the value is stored in milliseconds, so
    // 1.5 s becomes 1500.
    if (duration != null) {
      commonEventBuilder.zzg(duration.toMillis())
    }
    zzc.zzc(
      zzajx.zze(
        zzacg()
          .zzd(
            zzafs()
              .apply {
                zza(this@zzni.zzb)
                zzc(errorCode)
                zzb(
                  commonEventBuilder
                    .apply { zze(this@zzni.zzg(metadata as GenerateContentRequest)) }
                    .zzi()
                )
              }
              .zzd()
          )
      ),
      zzh(zza, zznh.COUNT_TOKENS),
    )
  }

  override fun zzd() {
    zzc.zzc(
      zzajx.zze(
        zzacg()
          .zze(
            zzafv()
              .apply { zza(this@zzni.zzb) }
              .zzb()
          )
      ),
      zzh(zza, zznh.CREATE),
    )
  }

  /**
   * This is the inference counterpart of zzb, with the same fields, wrapped by zzafy and sent
   * through zzacg.zzf under the inference kind.
   */
  override fun zze(batchSize: Int, requestLength: Int) {
    val commonEventBuilder =
      zzafy()
        .apply { zza(this@zzni.zzb) }
        .zzc(
          zzagl()
            .apply {
              zzc(batchSize)
              zzb(zzajc.zza(requestLength))
            }
            .zzi()
        )

    zzc.zzc(
      zzajx.zze(zzacg().zzf(commonEventBuilder.zzd())),
      zzh(zza, zznh.INFERENCE),
    )
  }

  /**
   * metadata and response are both cast, so any other types throw ClassCastException. The record
   * gets one text modality, fixed generation numbers and the longest candidate length.
   */
  override fun zzf(commonEventBuilder: zzagl, metadata: Any, response: Any) {
    val request = metadata as GenerateContentRequest
    val response = response as GenerateContentResponse
    val modalities = mutableListOf<zzafo>()
    modalities.add(
      zzafl()
        .apply {
          zza(zzafm.MODALITY_TYPE_TEXT)
          zzb(this@zzni.zzg(request).toLong())
          // These are character lengths, and a null input counts as 0. For example, an input of 10
          // chars and a request.b.a of 5 give 15 for zzb and 10 for zza.
          val requestTokenCount = request.a?.a?.length ?: 0
          val responseTokenCount = request.b.a.length
          zzc(
            zzaha()
              .apply {
                zzb(
                  when (this@zzni.zza) {
                    zzph.INFERENCE_WITHOUT_CACHE ->
                      requestTokenCount + responseTokenCount
                    else -> requestTokenCount + responseTokenCount
                  }
                )
                zza(requestTokenCount)
              }
              .zzc()
          )
        }
        .zze()
    )

    // Records the longest candidate text, where a null text counts as 0 and no candidates gives 0.
    // For example, texts of 4 and 9 chars give 9.
    commonEventBuilder
      .apply { zze(this@zzni.zzg(request)) }
      .zzh(response.a.maxOfOrNull { it.a?.length ?: 0 } ?: 0)
    zzc.zzc(
      zzajx.zze(
        zzacg().zzf(
          zzafy()
            .apply {
              zza(this@zzni.zzb)
              zzb(
                zzagb()
                  .apply {
                    // These are the same numbers zznr.zzb sets on each request: 0.0, 3, 1 and 256.
                    zzf(0F)
                    zze(0)
                    zzg(3)
                    zzb(1)
                    zzd(256)
                    zzc(zzim.zzj(modalities))
                  }
                  .zzh()
              )
              zzc(commonEventBuilder.zzi())
            }
            .zzd()
        )
      ),
      zzh(zza, zznh.INFERENCE),
    )
  }

  /**
   * Adds both lengths, with a null input counting as 0, and every processor type gets the same
   * sum; for example, 20 + 7 = 27.
   */
  private fun zzg(request: GenerateContentRequest): Int {
    val inputTextLength = request.a?.a?.length ?: 0
    val responseTextLength = request.b.a.length
    return when (zza) {
      zzph.INFERENCE_WITHOUT_CACHE -> inputTextLength + responseTextLength
      else -> inputTextLength + responseTextLength
    }
  }

  companion object {
    /**
     * The inner whens have no else, so a new zznh constant fails compilation until it is mapped
     * here. Count tokens shares one kind across processor types.
     */
    private fun zzh(
      processorType: zzph,
      requestType: zznh,
    ): zzacf =
      when (processorType) {
        zzph.INFERENCE_WITHOUT_CACHE ->
          when (requestType) {
            zznh.CREATE -> zzacf.SAPI_PROMPT_CREATE
            zznh.INFERENCE -> zzacf.SAPI_PROMPT_INFERENCE
            zznh.COUNT_TOKENS -> zzacf.SAPI_PROMPT_COUNT_TOKENS
            zznh.CLOSE -> zzacf.SAPI_PROMPT_CLOSE
          }
        else ->
          when (requestType) {
            zznh.CREATE -> zzacf.SAPI_PROMPT_INFERENCE_WITH_CACHE_CREATE
            zznh.INFERENCE -> zzacf.SAPI_PROMPT_INFERENCE_WITH_CACHE_INFERENCE
            zznh.COUNT_TOKENS -> zzacf.SAPI_PROMPT_COUNT_TOKENS
            zznh.CLOSE -> zzacf.SAPI_PROMPT_INFERENCE_WITH_CACHE_CLOSE
          }
      }
  }
}
