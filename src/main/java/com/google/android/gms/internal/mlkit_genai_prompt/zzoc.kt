/*
 * zza maps the ordinal of a zzng to a fixed integer, and zzb returns the value of zzou.zzq() cast
 * to Context.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.prompt.GenerationConfig

import android.content.Context

class zzoc {
  companion object {
    @JvmStatic
    fun zza(companion: zzoc, options: GenerationConfig, type: zzng): Int =
      when (type.ordinal) {
        0 -> 636
        1 -> 643
        2 -> 644
        else -> throw NoWhenBranchMatchedException()
      }

    @JvmStatic
    fun zzb(companion: zzoc): Context = zzou.zzq().value as Context
  }
}
