/*
 * Stand-in for the on-device model's request and result types of ML Kit GenAI Prompt (not served
 * here), with the members zznr calls: a request of prompt parts and sampling settings, its
 * streaming handler, and a result of candidate texts with their finish reasons.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.StreamingCallback

/** A prompt part: its kind and text. */
class zzgn private constructor(val kind: Int, val text: String) {
    companion object {
        @JvmStatic
        fun zzi(kind: Int, text: String) = zzgn(kind, text)
    }
}

/** The cache metadata a request may carry. */
class zzgp(val name: String)

/** Hands each streamed piece of text to the caller's callback. */
class zznj(val callback: StreamingCallback)

/** A model request: prompt parts, sampling settings and output limit. */
class zzgt private constructor(builder: Builder) {
    val parts = builder.parts
    val temperature = builder.temperature
    val topK = builder.topK
    val candidateCount = builder.candidateCount
    val maxOutputTokens = builder.maxOutputTokens
    val streamHandler = builder.streamHandler
    val metadata = builder.metadata

    class Builder {
        internal var parts = emptyList<zzgn>()
        internal var temperature = 0f
        internal var topK = 0
        internal var candidateCount = 1
        internal var maxOutputTokens = 0
        internal var streamHandler: zznj? = null
        internal var metadata: zzgp? = null

        fun zzb(parts: List<zzgn>) = apply { this.parts = parts }
        fun zzm(temperature: Float) = apply { this.temperature = temperature }
        fun zzn(topK: Int) = apply { this.topK = topK }
        fun zzj(stopSequences: List<String>) = this
        fun zzl(candidateCount: Int) = apply { this.candidateCount = candidateCount }
        fun zzk(maxOutputTokens: Int) = apply { this.maxOutputTokens = maxOutputTokens }
        fun zzg(value: Int) = this
        fun zzf(value: Int) = this
        fun zzc(value: Int) = this
        fun zzh(value: Int) = this
        fun zzp(streamHandler: zznj) = apply { this.streamHandler = streamHandler }
        fun zza(metadata: zzgp) = apply { this.metadata = metadata }
        fun zzo() = zzgt(this)
    }

    companion object {
        @JvmStatic
        fun zzt() = Builder()
    }
}

/** One candidate of a result: its text (zzc) and finish reason (zzb). */
class zzgs(private val text: String, private val finishReason: Int) {
    fun zzc() = text
    fun zzb() = finishReason
}

/** A model result with its candidates. */
class zzgu(private val candidates: List<zzgs>) {
    fun zzb() = candidates
}

/** Orders candidates by finish reason, finished ones (0) first. */
class zznq : Comparator<zzgs> {
    override fun compare(a: zzgs, b: zzgs) = a.zzb().compareTo(b.zzb())
}

/** A token count. */
class zzcx(private val count: Int) {
    fun zza() = count
}
