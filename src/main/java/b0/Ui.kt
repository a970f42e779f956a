/*
 * Maps the minified b0 names to Compose UI: l_2.a is the empty Modifier, o_2 Modifier and e its
 * then, b_2 the alignments (o and p centre vertically, r start, s centre horizontally), a_2.c
 * materializes a modifier for a layout node.
 */

package b0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

typealias o_2 = Modifier

fun Modifier.e(other: Modifier): Modifier = then(other)

object l_2 {
    val a: Modifier = Modifier
}

object b_2 {
    val o: Alignment.Vertical = Alignment.CenterVertically
    val p: Alignment.Vertical = Alignment.CenterVertically
    val r: Alignment.Horizontal = Alignment.Start
    val s: Alignment.Horizontal = Alignment.CenterHorizontally
}

object a_2 {
    fun c(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
