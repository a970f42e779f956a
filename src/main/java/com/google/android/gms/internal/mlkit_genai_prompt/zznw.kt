/*
 * A function object that returns ContextCompat's main-thread executor for the Context from
 * MlKitContext.getInstance().applicationContext, looked up again on each call.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.common.sdkinternal.MlKitContext

import androidx.core.content.ContextCompat

import java.util.concurrent.Executor

class zznw : () -> Executor {
  override fun invoke(): Executor {
    return ContextCompat.getMainExecutor(MlKitContext.getInstance().applicationContext)
  }
}
