/*
 * Holds a cache entry's name, path and last access time and exposes them through zzml. It writes
 * them to JSON under the keys id, path and last_access_time, which zzoy reads back.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import org.json.JSONException
import org.json.JSONObject

internal data class ImplicitCacheMetadata(
  private val name: String,
  private val path: String,
  private val lastAccessTime: Long,
) : zzml {
  override fun zza(): String = name

  override fun zzb(): String = path

  @Throws(JSONException::class)
  override fun zzc(): JSONObject = JSONObject().apply {
    put("id", name)
    put("path", path)
    put("last_access_time", lastAccessTime)
  }

  fun zzd(): Long = lastAccessTime
}
