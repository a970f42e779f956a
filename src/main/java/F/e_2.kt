/*
 * Maps the minified F.e_2 to Compose foundation shapes: a rounds corners by dp, b is the circle.
 */
package F

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object e_2 {
    fun a(radius: Float): Shape = RoundedCornerShape(radius.dp)
    fun b(): Shape = CircleShape
}
