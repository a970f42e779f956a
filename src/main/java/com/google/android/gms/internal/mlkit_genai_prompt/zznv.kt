/*
 * A function object that sets the builder's a to a j wrapping zza.zzd().
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import H4.f_2
import H4.j

class zznv(@JvmField val zza: zzmv) : (f_2) -> Unit {
  override fun invoke(builder: f_2) {
    builder.a = j(zza.zzd())
  }
}
