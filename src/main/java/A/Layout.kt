/*
 * Maps the minified A names to Compose foundation layout: j is Arrangement (a Start, a() space
 * between, c Top, h a spacing in dp), L_2 PaddingValues in dp.
 */
package A

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

object j {
    val a: Arrangement.Horizontal = Arrangement.Start
    fun a(): Arrangement.Horizontal = Arrangement.SpaceBetween
    val c: Arrangement.Vertical = Arrangement.Top
    fun h(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}

fun L_2(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
