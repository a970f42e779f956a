/*
 * Maps the minified androidx.compose.foundation.layout names to Compose layout modifiers, with dp
 * as floats: c_2 sizes (b and c fill, d full width, e height, j size, n width, q wrap content),
 * b_2 paddings (e all sides, f horizontal and vertical, g and h with a mask of defaulted sides).
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object c_2 {
    fun b(): Modifier = Modifier.fillMaxSize()
    val c: Modifier = Modifier.fillMaxWidth()
    fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    fun d(modifier: Modifier): Modifier = modifier.fillMaxWidth()
    fun e(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    fun j(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    fun n(width: Float): Modifier = Modifier.width(width.dp)
    fun q(modifier: Modifier): Modifier = modifier.wrapContentSize()
}

object b_2 {
    fun e(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
    fun f(modifier: Modifier, horizontal: Float, vertical: Float): Modifier = modifier.padding(horizontal.dp, vertical.dp)
    fun g(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(if (mask and 1 != 0) 0.dp else horizontal.dp, if (mask and 2 != 0) 0.dp else vertical.dp)
    fun h(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            if (mask and 1 != 0) 0.dp else start.dp, if (mask and 2 != 0) 0.dp else top.dp,
            if (mask and 4 != 0) 0.dp else end.dp, if (mask and 8 != 0) 0.dp else bottom.dp
        )
}
