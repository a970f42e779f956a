/*
 * A bound function reference for content generation. Its arity of 3 matches a suspending function
 * of a request and an optional StreamingCallback, which is the shape streamResponseCoroutine takes
 * as generateFn.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.StreamingCallback
import com.google.mlkit.genai.prompt.GenerateContentRequest

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to the content generation function of a [zzou]. */
internal class zzom(instance: Any?) :
  FunctionReferenceImpl(
    3,
    instance,
    zzou::class.java,
    "generateContentInternal",
    "generateContentInternal(Lcom/google/mlkit/genai/prompt/GenerateContentRequest;Lcom/google/mlkit/genai/common/StreamingCallback;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0,
  ),
  (GenerateContentRequest, StreamingCallback?, Continuation<Any?>) -> Any? {
  /**
   * Forwards to zzou.zzj with the bound zzou. As with any suspending call through a continuation,
   * the return value may be the suspension marker instead of the final result.
   */
  override fun invoke(
    request: GenerateContentRequest,
    callback: StreamingCallback?,
    continuation: Continuation<Any?>,
  ): Any? = zzou.zzj(receiver as zzou, request, callback, continuation)
}
