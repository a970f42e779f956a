/*
 * A function object that returns ContextCompat's main-thread executor for the Context from
 * h_2.c().b(), looked up again on each call.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import C4.b
import C4.h_2

import androidx.core.content.ContextCompat

import java.util.concurrent.Executor

class zznw : () -> Executor {
  override fun invoke(): Executor {
    return ContextCompat.getMainExecutor(h_2.c().b())
  }
}
