/*
 * Maps the minified i0 brushes to Compose graphics: D_2 a vertical gradient of boxed colours, S_2
 * a solid colour, N_2 a shader brush whose shader C is built for a packed size.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package i0

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor

fun D_2(colors: List<u_2>): Brush = Brush.verticalGradient(colors.map { Color(it.value.toULong()) })

fun S_2(color: Long): Brush = SolidColor(Color(color.toULong()))

abstract class N_2 : ShaderBrush() {
    abstract fun C(size: Long): Shader

    override fun createShader(size: Size): Shader = C(size.packedValue)
}
