/*
 * The on-device photo analyzer: authenticate runs ResolveLabelsCoroutine over a photo file, which
 * asks for an image description first and image labels second (ImageLabelTask).
 */
package app.onboarding

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class LocalDb(val context: Context, mode: Int) {
    @Suppress("UNCHECKED_CAST")
    suspend fun authenticate(path: String): FoodAnalysis = coroutineScope {
        (ResolveLabelsCoroutine(this@LocalDb, path, null) as suspend CoroutineScope.() -> Any?)(this) as FoodAnalysis
    }
}
