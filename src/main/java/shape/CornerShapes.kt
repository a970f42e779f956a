/*
 * Maps the readable shape.CornerShapes to Compose foundation shapes: rounded is a corner radius
 * in percent.
 */
package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

object CornerShapes {
    fun rounded(percent: Int): Shape = RoundedCornerShape(percent)
}
