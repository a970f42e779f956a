/*
 * A function reference bound to a zznf instance. Invoking it with a callback and a continuation
 * calls zznf.zzd on that instance, so the download function can be passed around as a suspending
 * one-argument value.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.DownloadCallback

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to the download function of a [zznf]. */
internal class zzoi(instance: Any?) :
  FunctionReferenceImpl(
    2,
    instance,
    zznf::class.java,
    "downloadFeatures",
    "downloadFeatures(Lcom/google/mlkit/genai/common/DownloadCallback;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0,
  ),
  (DownloadCallback, Continuation<Any?>) -> Any? {
  /**
   * receiver is the instance given at construction; if it is not a zznf, the cast throws.
   */
  override fun invoke(callback: DownloadCallback, continuation: Continuation<Any?>): Any? =
    zznf.zzd(receiver as zznf, callback, continuation)
}
