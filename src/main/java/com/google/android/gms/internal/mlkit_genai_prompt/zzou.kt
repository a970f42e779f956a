/*
 * Routes text-generation requests among three processors, one that infers without a cache (zzd),
 * one that creates prefix caches (zze) and one that infers from a cache (zzf). Every
 * generateContent overload ends in zzt. zzt tries prefix-cache inference through zzv when the
 * request carries a non-empty prefix, and falls back to zzd otherwise. zzv finds or creates the
 * cache file through zzk. If that cache fails, zzv deletes the stored entry so the next call
 * starts fresh. The zza…zze methods expose the same work as futures: they launch coroutines in zzh
 * and attach listeners on the executor zzg.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.DownloadCallback
import com.google.mlkit.genai.common.GenAiException
import com.google.mlkit.genai.common.StreamingCallback
import com.google.mlkit.genai.prompt.Caches
import com.google.mlkit.genai.prompt.GenerateContentRequest
import com.google.mlkit.genai.prompt.GenerateContentResponse
import com.google.mlkit.genai.prompt.GenerationConfig
import com.google.mlkit.genai.prompt.PrefixCacheRequest
import com.google.mlkit.genai.prompt.TextPart
import kotlinx.coroutines.flow.Flow
import android.os.ParcelFileDescriptor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.SuspendToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import android.util.Log
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

class zzou {

    private var zzc: GenerationConfig
    private var zzg: ExecutorService
    private var zzh: CoroutineScope
    private var zzi: zznf
    private var zzj: zzmu
    private var zzk: zzpb
    private var zzl: Lazy<Any?>
    private val zzd: zzpc
    private val zze: zzlo
    private val zzf: zzpf

    constructor(options: GenerationConfig) : this(options, zzpc(), zzlo(), zzpf())

    constructor(
        options: GenerationConfig,
        inferenceWithoutCacheProcessor: zzpc,
        cacheCreationProcessor: zzlo,
        inferenceWithCacheProcessor: zzpf,
    ) {
        zzd = inferenceWithoutCacheProcessor
        zze = cacheCreationProcessor
        zzf = inferenceWithCacheProcessor
        zzc = options
        zzg = java.util.concurrent.Executors.newSingleThreadExecutor()
        zzh = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Default)
        zzi = zznf()
        zzj = zzmu()
        zzk = zzpb()
        zzl = lazy { Caches() }
    }

    suspend fun generateContent(
        request: GenerateContentRequest,
        options: StreamingCallback?,
    ): GenerateContentResponse {
        return zzt(request, options)
    }

    fun generateContentStream(request: GenerateContentRequest): Flow<Any?> {
        return channelFlow(zznp(request, zzom(this), null))
    }

    suspend fun generateContent(request: GenerateContentRequest): GenerateContentResponse {
        return zzt(request, null)
    }

    suspend fun generateContent(
        prompt: String,
        options: StreamingCallback?,
    ): GenerateContentResponse {
        val text = TextPart(prompt)
        val request = GenerateContentRequest(GenerateContentRequest.Builder().a, text)
        return zzt(request, options)
    }

    fun generateContentStream(prompt: String): Flow<Any?> {
        val text = TextPart(prompt)
        val request = GenerateContentRequest(GenerateContentRequest.Builder().a, text)
        return generateContentStream(request)
    }

    suspend fun generateContent(prompt: String): GenerateContentResponse {
        val text = TextPart(prompt)
        val request = GenerateContentRequest(GenerateContentRequest.Builder().a, text)
        return zzt(request, null)
    }

    // Status 3 is the one isCachingFeatureAvailable treats as available.
    private suspend fun zzr(): Boolean {
        return zzw() == 3
    }

    /**
     * Returns 0 without asking zze when zzi.zzi reports true for it; otherwise returns zze's own
     * status. zzy treats any nonzero value as a processor worth preparing.
     */
    private suspend fun zzw(): Int {
        if (zzi.zzi(zze)) {
            return 0
        }
        return zze.zzc()
    }

    private suspend fun zzs(): Boolean {
        return zzx() == 3
    }

    /**
     * Same rule as zzw, applied to the with-cache processor zzf.
     */
    private suspend fun zzx(): Int {
        if (zzi.zzi(zzf)) {
            return 0
        }
        return zzf.zzc()
    }

    /**
     * zzw and zzx are checked separately, so one processor can be prepared while the other is
     * skipped. A failure is only logged, so warmup still goes on to prepare zzd.
     */
    private suspend fun zzy() {
        try {
            if (zzw() != 0) {
                zze.zzG()
            }
            if (zzx() != 0) {
                zzf.zzG()
            }
        } catch (e: GenAiException) {
            Log.w("GenerativeModel", "Failed to prepare inference engine for prefix caching", e)
        }
    }

    private suspend fun zzt(
        request: GenerateContentRequest,
        cacheMetaData: StreamingCallback?
    ): GenerateContentResponse {
        // A missing prefix becomes the empty string, which skips the cache path entirely.
        val prefix = request.a?.a ?: ""
        // No cached context name is set on this path, so only the prefix cache is used.
        val cachedContextName = ""
        // Example: with prefix "abc" and zzf at status 3, zzv runs; if it returns null, control
        // falls through to the no-cache processor below.
        if (prefix.isNotEmpty() && zzs()) {
            val cacheResponse = zzv(request, cacheMetaData, prefix)
            if (cacheResponse != null) {
                return cacheResponse
            }
        } else if (cachedContextName.isNotEmpty()) {
            if (!zzs()) {
                throw GenAiException(-103, "Prefix Caching feature is not available.", null)
            }
            return zzu(request, cacheMetaData, cachedContextName)
        }
        // Fallback to Inference Without Cache
        return zzd.zzI(request, cacheMetaData)
    }

    private suspend fun zzu(
        request: GenerateContentRequest,
        cacheMetaData: StreamingCallback?,
        cacheName: String
    ): GenerateContentResponse {
        // A missing context or an unopenable file both raise GenAiException with code -103
        // instead of falling back.
        val cachedContext: zzmv = zzj.zze(zzoc.zzb(zza), cacheName)
            ?: throw GenAiException(-103, "Cached context not found for name: $cacheName", null)
        val cacheFile: ParcelFileDescriptor = zzj.zzc(zzoc.zzb(zza), cachedContext)
            ?: throw GenAiException(-103, "Failed to open cached context for name: $cacheName", null)
        // The cache file goes in zzpg's third slot, which is the slot used for reading; creation
        // in zzv uses the second slot.
        return zzf.zze(request, zzpg(cachedContext.zzd(), null, cacheFile), cacheMetaData)
    }

    // Runs inference on a prefix cache, creating the cache first when none exists.
    // Returns null when the caller should run inference without cache.
    private suspend fun zzv(
        request: GenerateContentRequest,
        cacheMetaData: StreamingCallback?,
        prefixKey: String
    ): GenerateContentResponse? {
        // Looks up an existing cache stored under this prefix key.
        var cache: zzox? = zzk.zzf(zzoc.zzb(zza), prefixKey)
        var retryWithoutCache = false
        // A cache is created only when none exists and zze reports status 3.
        if (cache == null && zzr()) {
            try {
                val createFile: ParcelFileDescriptor? = zzk.zze(zzoc.zzb(zza), prefixKey)
                if (createFile == null) {
                    Log.w("GenerativeModel", "Failed to open file descriptor to create cache for prefix: $prefixKey")
                    retryWithoutCache = true
                } else {
                    // zzt calls zzv only with a non-empty prefix taken from request.a, so
                    // request.a is non-null here.
                    val promptPrefix = request.a ?: throw IllegalArgumentException("Prompt prefix is not set.")
                    zze.zze(PrefixCacheRequest(promptPrefix.a, promptPrefix), zzpg(prefixKey, createFile, null))
                    // Reads the entry again so the newly written cache is used for inference
                    // below.
                    cache = zzk.zzf(zzoc.zzb(zza), prefixKey)
                }
            } catch (e: GenAiException) {
                Log.w("GenerativeModel", "Failed to create cache for prefix: $prefixKey", e)
                retryWithoutCache = true
            }
        }
        // zzs is checked again, so a cache that exists is skipped if zzf is no longer at status 3.
        if (cache != null && zzs()) {
            try {
                val cacheFile: ParcelFileDescriptor? = zzk.zzd(zzoc.zzb(zza), cache)
                if (cacheFile != null) {
                    return zzf.zze(request, zzpg(prefixKey, null, cacheFile), cacheMetaData)
                }
                Log.w("GenerativeModel", "Failed to open cache for prefix: $prefixKey")
            } catch (e: GenAiException) {
                Log.w("GenerativeModel", "Inference failed with prefix cache, retry without cache.", e)
            }
            // Reached when the cache file could not be opened or inference threw; either way the
            // entry is marked for deletion.
            retryWithoutCache = true
        }
        // No failure occurred, for example because no cache existed and creation was unavailable,
        // so zzt simply uses zzd.
        if (!retryWithoutCache) {
            return null
        }
        // Removes the failed cache so later calls rebuild it instead of hitting it again. Null
        // always sends zzt to the no-cache path.
        val failedCache: zzox = zzk.zzf(zzoc.zzb(zza), prefixKey) ?: return null
        zzk.zzc(zzoc.zzb(zza), failedCache)
        return null
    }

    suspend fun checkStatus(): Int {
        return zzi.zzc()
    }

    suspend fun clearImplicitCaches() {
        zzk.zzb(zzoc.zzb(zza))
    }

    /**
     * Closes all three processors; the model should not be used afterwards.
     */
    fun close() {
        zze.close()
        zzf.close()
        zzd.close()
    }

    /**
     * Tokens are counted by the no-cache processor, and its result is passed through zznr.
     */
    suspend fun countTokens(request: GenerateContentRequest) = zznr.zza(zzd.zzE(request))

    fun download(): Flow<Any?> {
        val downloadReference = zzoi(zzi)
        return channelFlow(zznn(zzh, downloadReference, null))
    }

    suspend fun getBaseModelName(): String {
        return zzd.zzC()
    }

    fun getCaches(): Caches {
        // The value of zzl is cast to Caches, so it must hold a Caches.
        return zzl.value as Caches
    }

    suspend fun getTokenLimit(): Int {
        return 4352
    }

    /**
     * Needs both cache processors at status 3. Unlike zzr and zzs, it asks the processors directly
     * without checking zzi.zzi first.
     */
    suspend fun isCachingFeatureAvailable(): Boolean {
        if (zzf.zzc() != 3) {
            return false
        }
        return zze.zzc() == 3
    }

    /**
     * The cache processors are prepared before the no-cache processor.
     */
    suspend fun warmup() {
        zzy()
        zzd.zzG()
    }

    /**
     * Launches the clear-caches coroutine in zzh and registers a listener built from its job on
     * zzg; the returned string labels the future.
     */
    fun zza(): ListenableFuture<Any?> = CallbackToFutureAdapter.getFuture { completer ->
        val job = zzh.launch(block = zzof(this, completer, null))
        completer.addCancellationListener(zzob(job), zzg)
        "clearCaches"
    }

    /**
     * Builds its future from zzh and a block that holds this request.
     */
    fun zzb(request: GenerateContentRequest): ListenableFuture<Any?> {
        return SuspendToFutureAdapter.launchFuture(
            zzh.coroutineContext,
            block = zzoh(this, request, null)
        )
    }

    /**
     * Works like zza, but the coroutine also receives the caller's download callback.
     */
    fun zzc(callback: DownloadCallback): ListenableFuture<Any?> = CallbackToFutureAdapter.getFuture { completer ->
        val job = zzh.launch(block = zzok(this, completer, callback, null))
        completer.addCancellationListener(zznt(job), zzg)
        "download"
    }

    fun zzd(): ListenableFuture<Any?> {
        return SuspendToFutureAdapter.launchFuture(
            zzh.coroutineContext,
            block = zzop(this, null)
        )
    }

    fun zze(): ListenableFuture<Any?> = CallbackToFutureAdapter.getFuture { completer ->
        val job = zzh.launch(block = zzot(this, completer, null))
        completer.addCancellationListener(zzns(job), zzg)
        "warmup"
    }

    /**
     * The executor on which the future listeners in zza, zzc and zze run.
     */
    fun zzf(): ExecutorService {
        return zzg
    }


    companion object {
        @JvmField
        val zza: zzoc = zzoc()

        private val zzb: Lazy<Any?>

        init {
            lazy(zznw())
            zzb = lazy(zznx())
        }

        @JvmStatic
        fun zzg(model: zzou): zzmr {
            return zzmr(
                zzoc.zzb(zza),
                model.zze,
                model.zzj
            )
        }

        @JvmStatic
        fun zzq(): Lazy<Any?> {
            return zzb
        }

        /** generateContentInternal: zzt with the caller's continuation. */
        @JvmStatic
        fun zzj(model: zzou, request: GenerateContentRequest, callback: StreamingCallback?, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
            (suspend { model.zzt(request, callback) }).startCoroutineUninterceptedOrReturn(continuation)
    }


}
