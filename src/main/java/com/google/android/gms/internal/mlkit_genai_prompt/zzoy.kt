/*
 * Rebuilds ImplicitCacheMetadata from JSON written by its zzc. A missing key or a value of the
 * wrong type makes getString or getLong throw JSONException.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import org.json.JSONException
import org.json.JSONObject

internal object zzoy : zzmm {
  @Throws(JSONException::class)
  override fun zza(jsonObject: JSONObject): zzml = ImplicitCacheMetadata(
    jsonObject.getString("id"),
    jsonObject.getString("path"),
    jsonObject.getLong("last_access_time"),
  )
}
