/*
 * Maps the minified i0.K_2 to Compose graphics, on colours in the packed form the compiled code
 * passes: d is Color(argb), p the brand accent, g a linear gradient shader between two packed
 * offsets.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package i0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Shader

object K_2 {
    @JvmStatic
    fun d(argb: Long): Long = Color(argb).value.toLong()

    @JvmStatic
    fun p(): Long = d(0xFFC1FF72)

    @JvmStatic
    fun g(from: Long, to: Long, colors: List<*>, stops: List<*>?): Shader =
        LinearGradientShader(Offset(from), Offset(to), colors.map { Color((it as u_2).value.toULong()) }, stops?.map { it as Float })
}
