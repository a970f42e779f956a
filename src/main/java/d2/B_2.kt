/*
 * Maps the minified d2.B_2 to Compose geometry: c packs an Offset from x and y.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package d2

import androidx.compose.ui.geometry.Offset

object B_2 {
    @JvmStatic
    fun c(x: Float, y: Float): Long = Offset(x, y).packedValue
}
