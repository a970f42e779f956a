/*
 * Declares zzow, an empty class with no state and no members.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

class zzow
