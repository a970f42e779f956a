/*
 * Maps the minified i0.u_2 to Compose graphics' Color: an instance is a boxed colour (value is
 * the packed colour); b is Color.copy(alpha), d white, g transparent, h unspecified.
 */
package i0

import androidx.compose.ui.graphics.Color

class u_2(val value: Long) {
    companion object {
        @JvmStatic
        fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

        @JvmField
        val d: Long = Color.White.value.toLong()

        @JvmField
        val g: Long = Color.Transparent.value.toLong()

        @JvmField
        val h: Long = Color.Unspecified.value.toLong()
    }
}
