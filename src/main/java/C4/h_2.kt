/*
 * Maps the minified C4.h_2 to ML Kit's MlKitContext: c is getInstance and b its application
 * context.
 */
package C4

import android.content.Context
import com.google.mlkit.common.sdkinternal.MlKitContext

object h_2 {
    @JvmStatic
    fun c(): MlKitContext = MlKitContext.getInstance()
}

fun MlKitContext.b(): Context = applicationContext
