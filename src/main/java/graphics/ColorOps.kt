/*
 * Maps the readable graphics.ColorOps to Compose graphics: withAlpha is Color.copy(alpha).
 */
package graphics

import androidx.compose.ui.graphics.Color

object ColorOps {
    fun withAlpha(color: Color, alpha: Float): Color = color.copy(alpha = alpha)
}
