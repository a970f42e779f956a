/*
 * Stand-in for the analytics side of ML Kit GenAI Prompt (not served here): the logger interface
 * zzni implements, its event kinds, the record builders it fills and the sink it sends to. Each
 * builder keeps the fields it is given by name; the sink writes each record to the log, as
 * there is no analytics service on this host.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.util.Log
import java.time.Duration

internal interface zzajd {
    fun zza()
    fun zzb(batchSize: Int, requestLength: Int)
    fun zzc(commonEventBuilder: zzagl, metadata: Any, errorCode: Int, duration: Duration?)
    fun zzd()
    fun zze(batchSize: Int, requestLength: Int)
    fun zzf(commonEventBuilder: zzagl, metadata: Any, response: Any)
}

/** The processor a session runs on. */
enum class zzph { INFERENCE_WITHOUT_CACHE, INFERENCE_WITH_CACHE }

/** The stage of a prompt session. */
enum class zznh { CREATE, INFERENCE, COUNT_TOKENS, CLOSE }

/** The kind of a logged event. */
enum class zzacf {
    SAPI_PROMPT_CREATE, SAPI_PROMPT_INFERENCE, SAPI_PROMPT_COUNT_TOKENS, SAPI_PROMPT_CLOSE,
    SAPI_PROMPT_INFERENCE_WITH_CACHE_CREATE, SAPI_PROMPT_INFERENCE_WITH_CACHE_INFERENCE,
    SAPI_PROMPT_INFERENCE_WITH_CACHE_CLOSE,
}

enum class zzagf { GENERATION_MODE_REGENERATIVE }

enum class zzafm { MODALITY_TYPE_TEXT }

/** A built part of a record: its fields by name. */
typealias zzagh = Map<String, Any?>
typealias zzafo = Map<String, Any?>

/** Fields shared by every record builder. */
abstract class zzRecordBuilder {
    internal val fields = linkedMapOf<String, Any?>()
}

class zzage : zzRecordBuilder() {
    fun zza(mode: zzagf) = apply { fields["generationMode"] = mode }
    fun zzc(): zzagh = fields
}

class zzagl : zzRecordBuilder() {
    fun zzc(batchSize: Int) = apply { fields["batchSize"] = batchSize }
    fun zzb(requestLength: Int) = apply { fields["requestLength"] = requestLength }
    fun zzg(durationMillis: Long) = apply { fields["durationMillis"] = durationMillis }
    fun zze(inputLength: Int) = apply { fields["inputLength"] = inputLength }
    fun zzh(outputLength: Int) = apply { fields["outputLength"] = outputLength }
    fun zzi(): Map<String, Any?> = fields
}

class zzafp : zzRecordBuilder() {
    fun zza(settings: zzagh) = apply { fields["settings"] = settings }
    fun zzb(): Map<String, Any?> = fields
}

/** The same settings-only record under the name another stage builds it by. */
typealias zzafv = zzafp

class zzafs : zzRecordBuilder() {
    fun zza(settings: zzagh) = apply { fields["settings"] = settings }
    fun zzb(common: Map<String, Any?>) = apply { fields["common"] = common }
    fun zzc(errorCode: Int) = apply { fields["errorCode"] = errorCode }
    fun zzd(): Map<String, Any?> = fields
}

class zzafy : zzRecordBuilder() {
    fun zza(settings: zzagh) = apply { fields["settings"] = settings }
    fun zzb(generation: Map<String, Any?>) = apply { fields["generation"] = generation }
    fun zzc(common: Map<String, Any?>) = apply { fields["common"] = common }
    fun zzd(): Map<String, Any?> = fields
}

class zzafl : zzRecordBuilder() {
    fun zza(type: zzafm) = apply { fields["type"] = type }
    fun zzb(length: Long) = apply { fields["length"] = length }
    fun zzc(tokens: Map<String, Any?>) = apply { fields["tokens"] = tokens }
    fun zze(): zzafo = fields
}

class zzaha : zzRecordBuilder() {
    fun zzb(total: Int) = apply { fields["total"] = total }
    fun zza(input: Int) = apply { fields["input"] = input }
    fun zzc(): Map<String, Any?> = fields
}

class zzagb : zzRecordBuilder() {
    fun zzf(temperature: Float) = apply { fields["temperature"] = temperature }
    fun zze(seed: Int) = apply { fields["seed"] = seed }
    fun zzg(topK: Int) = apply { fields["topK"] = topK }
    fun zzb(candidateCount: Int) = apply { fields["candidateCount"] = candidateCount }
    fun zzd(maxOutputTokens: Int) = apply { fields["maxOutputTokens"] = maxOutputTokens }
    fun zzc(modalities: List<zzafo>) = apply { fields["modalities"] = modalities }
    fun zzh(): Map<String, Any?> = fields
}

/** The outer record, holding one event of a stage. */
class zzacg : zzRecordBuilder() {
    fun zzc(close: Map<String, Any?>) = apply { fields["close"] = close }
    fun zzd(countTokens: Map<String, Any?>) = apply { fields["countTokens"] = countTokens }
    fun zze(create: Map<String, Any?>) = apply { fields["create"] = create }
    fun zzf(inference: Map<String, Any?>) = apply { fields["inference"] = inference }
}

class zzajx private constructor(val fields: Map<String, Any?>) {
    companion object {
        @JvmStatic
        fun zze(record: zzacg) = zzajx(record.fields)
    }
}

object zzajc {
    /** The request length as the record stores it. */
    @JvmStatic
    fun zza(length: Int) = length
}

object zzim {
    @JvmStatic
    fun <T> zzj(list: List<T>): List<T> = list.toList()
}

/** The sink of one library's records. */
class zzajw internal constructor(private val library: String) {
    fun zzc(record: zzajx, kind: zzacf) {
        Log.d(library, "$kind ${record.fields}")
    }
}

object zzakf {
    @JvmStatic
    fun zzb(library: String) = zzajw(library)
}
