/*
 * Maps the minified androidx.compose.foundation.a_2 to Compose foundation modifiers, with colours
 * packed: a and b draw a background in a shape, c a plain background, f makes a modifier
 * clickable (mask bit 1 keeps it enabled).
 */
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

object a_2 {
    fun a(modifier: Modifier, color: Color, shape: Shape, mask: Int): Modifier = modifier.background(color, shape)
    fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)
    fun c(color: Long, modifier: Modifier): Modifier = modifier.background(Color(color.toULong()))
    fun f(mask: Int, modifier: Modifier, label: String?, onClick: () -> Any?, enabled: Boolean): Modifier =
        modifier.clickable(enabled = mask and 1 != 0 || enabled, onClickLabel = label) { onClick() }
}
