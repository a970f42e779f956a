/*
 * Stand-in for the on-device side of ML Kit GenAI Prompt: the feature status, the three
 * processors zzou routes among, its cache stores, and the compiled lambda bodies of its flows
 * and futures. The device's model service is not here, so the no-cache processor answers
 * through a local model: it reports itself available and answers a prompt with its words in
 * reverse order, cut to the request's output limit (one word a token) and streamed word by
 * word. Prefix caching is not offered: the cache processors report 0, the caches hold nothing.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.content.Context
import android.os.ParcelFileDescriptor
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.genai.common.DownloadCallback
import com.google.mlkit.genai.common.DownloadStatus
import com.google.mlkit.genai.common.GenAiException
import com.google.mlkit.genai.common.StreamingCallback
import com.google.mlkit.genai.prompt.GenerateContentRequest
import com.google.mlkit.genai.prompt.GenerateContentResponse
import com.google.mlkit.genai.prompt.PrefixCacheRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The three features, in the order zzoc numbers them. */
enum class zzng { INFERENCE, CACHE_CREATION, INFERENCE_WITH_CACHE }

/** Feature status: 3 is available. */
class zznf {
    /** Whether a processor is left out on this device: the cache processors are. */
    fun zzi(processor: Any): Boolean = processor !is zzpc

    suspend fun zzc(): Int = 3

    /** The model is on the device already, so a download completes at once. */
    suspend fun downloadFeatures(callback: DownloadCallback) {
        callback.onDownloadCompleted()
    }

    companion object {
        @JvmStatic
        fun zzd(features: zznf, callback: DownloadCallback, continuation: Continuation<Any?>): Any? =
            suspend { features.downloadFeatures(callback) }.startCoroutineUninterceptedOrReturn(continuation)
    }
}

/** A cached context: its name. */
class zzmv(private val name: String) {
    fun zzd() = name
}

/** The stored cached contexts; this device has none. */
class zzmu {
    fun zze(context: Context, name: String): zzmv? = null

    fun zzc(context: Context, cachedContext: zzmv): ParcelFileDescriptor? = null
}

/** A prefix cache entry. */
class zzox(val name: String)

/** The stored prefix caches; this device has none. */
class zzpb {
    fun zzf(context: Context, prefix: String): zzox? = null

    fun zze(context: Context, prefix: String): ParcelFileDescriptor? = null

    fun zzd(context: Context, cache: zzox): ParcelFileDescriptor? = null

    fun zzc(context: Context, cache: zzox) = Unit

    fun zzb(context: Context) = Unit
}

/** The files a cache processor reads or writes. */
class zzpg(val name: String?, val writeFile: ParcelFileDescriptor?, val readFile: ParcelFileDescriptor?)

/** The words of a text: one a token. */
private fun words(text: String) = text.split(Regex("\\s+")).filter { it.isNotEmpty() }

/** The on-device model: it answers the prompt with its words reversed. */
private object LocalModel {
    fun run(request: zzgt): zzgu {
        val words = words(request.parts.joinToString(" ") { it.text }).reversed()
        val answer = words.take(request.maxOutputTokens)
        answer.forEachIndexed { i, word -> request.streamHandler?.callback?.onNewText(if (i == 0) word else " $word") }
        // Finish reason 0 ends normally, 1 at the output limit.
        return zzgu(listOf(zzgs(answer.joinToString(" "), if (answer.size < words.size) 1 else 0)))
    }
}

/** Inference without cache, through the local model. */
class zzpc {
    suspend fun zzI(request: GenerateContentRequest, callback: StreamingCallback?): GenerateContentResponse =
        zznr.zzc(LocalModel.run(zznr.zzb(request, callback, null)))

    suspend fun zzE(request: GenerateContentRequest): zzcx =
        zzcx(listOfNotNull(request.a?.a, request.b.a).sumOf { words(it).size })

    suspend fun zzC(): String = "local-reverse-model"

    suspend fun zzG() = Unit

    fun close() = Unit
}

/** Prefix-cache creation, which this device does not offer. */
class zzlo {
    suspend fun zzc(): Int = 0

    suspend fun zzG() = Unit

    suspend fun zze(request: PrefixCacheRequest, files: zzpg): Unit = throw GenAiException(-103, "Prefix Caching feature is not available.", null)

    fun close() = Unit
}

/** Inference from a prefix cache, which this device does not offer. */
class zzpf {
    suspend fun zzc(): Int = 0

    suspend fun zzG() = Unit

    suspend fun zze(request: GenerateContentRequest, files: zzpg, callback: StreamingCallback?): GenerateContentResponse =
        throw GenAiException(-103, "Prefix Caching feature is not available.", null)

    fun close() = Unit
}

/** The cache manager of a model. */
class zzmr(val context: Context, val cacheCreation: zzlo, val cachedContexts: zzmu)

/** The application context, as ML Kit holds it. */
class zznx : () -> Context {
    override fun invoke(): Context = MlKitContext.getInstance().applicationContext
}

/** The streamed generateContent: the answer's pieces go to the flow. */
internal class zznp(private val request: GenerateContentRequest, private val generate: zzom, continuation: Continuation<*>?) :
    suspend (ProducerScope<GenerateContentResponse>) -> Unit {
    override suspend fun invoke(sender: ProducerScope<GenerateContentResponse>) = streamResponseCoroutine(request, { r, c ->
        suspendCoroutineUninterceptedOrReturn { generate(r, c, it) } as GenerateContentResponse
    }, sender)
}

/** The download flow: the feature download's callbacks become its statuses. */
internal class zznn(private val scope: CoroutineScope, private val download: zzoi, continuation: Continuation<*>?) :
    suspend (ProducerScope<DownloadStatus>) -> Unit {
    override suspend fun invoke(sender: ProducerScope<DownloadStatus>) {
        suspendCoroutineUninterceptedOrReturn { download(zznl(sender), it) }
        sender.awaitClose()
    }
}

/** Cancels the launched job when its future is cancelled. */
class zzob(private val job: Job) : Runnable {
    override fun run() = job.cancel()
}

typealias zznt = zzob
typealias zzns = zzob

/** The clearCaches future's body. */
class zzof(private val model: zzou, private val completer: CallbackToFutureAdapter.Completer<Any?>, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { model.clearImplicitCaches() }.fold({ completer.set(null) }, { completer.setException(it) })
    }
}

/** The download future's body. */
class zzok(
    private val model: zzou,
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
    private val callback: DownloadCallback,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            model.download().collect {
                when (it) {
                    is DownloadStatus.DownloadStarted -> callback.onDownloadStarted(it.bytesToDownload)
                    is DownloadStatus.DownloadProgress -> callback.onDownloadProgress(it.totalBytesDownloaded)
                    is DownloadStatus.DownloadCompleted -> callback.onDownloadCompleted()
                    is DownloadStatus.DownloadFailed -> callback.onDownloadFailed(it.e)
                }
            }
        }
            .fold({ completer.set(null) }, { completer.setException(it) })
    }
}

/** The warmup future's body. */
class zzot(private val model: zzou, private val completer: CallbackToFutureAdapter.Completer<Any?>, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { model.warmup() }.fold({ completer.set(null) }, { completer.setException(it) })
    }
}

/** The generateContent future's body. */
class zzoh(private val model: zzou, private val request: GenerateContentRequest, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = model.generateContent(request)
}

/** The checkStatus future's body. */
class zzop(private val model: zzou, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = model.checkStatus()
}
