/*
 * Maps the readable material.Texts to material3's Text in compiled form (M.l1_2.b), with the
 * colour as a Color.
 */
package material

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * Forwards every argument to M.l1_2.b in the same order; the only change is the colour, which goes
 * through as the Color's packed value read as a Long.
 */
object Texts {
    /**
     * fontSize, letterSpacing and lineHeight are packed unit values, such as TextUnits.sp gives,
     * and changed, changed1 and mask pass through untouched, so callers supply them in the form
     * M.l1_2.b expects.
     */
    fun text(
        text: String, modifier: Modifier?, color: Color, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
        letterSpacing: Long, textDecoration: TextDecoration?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, mask: Int
    ) = M.l1_2.b(
        text, modifier, color.value.toLong(), fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, lineHeight,
        overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, mask
    )
}
