/*
 * Stand-in for two internal types of ML Kit GenAI Prompt (not served here): the stored metadata of
 * an implicit prompt cache and its reader from JSON, with the members the decompiled files call.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import org.json.JSONObject

/** A cache entry: its id, its file path and its JSON form. */
internal interface zzml {
    fun zza(): String

    fun zzb(): String

    fun zzc(): JSONObject
}

/** Reads a cache entry back from its JSON form. */
internal interface zzmm {
    fun zza(jsonObject: JSONObject): zzml
}
