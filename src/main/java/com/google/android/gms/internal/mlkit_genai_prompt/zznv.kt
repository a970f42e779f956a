/*
 * A function object that sets the builder's a to a j wrapping zza.zzd().
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.prompt.GenerateContentRequest
import com.google.mlkit.genai.prompt.TextPart

class zznv(@JvmField val zza: zzmv) : (GenerateContentRequest.Builder) -> Unit {
  override fun invoke(builder: GenerateContentRequest.Builder) {
    builder.a = TextPart(zza.zzd())
  }
}
