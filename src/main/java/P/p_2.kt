/*
 * Maps the minified P.p_2 to the Compose runtime's Composer, and the minified Composer, scope and
 * state members that compiled-form code calls to the real ones. P.b0_2 is MutableIntState (h its
 * value) and P.l_2.a the composer's empty marker. BorderModifierNodeElement is the border element
 * as compiled code builds it, its width in dp as a float.
 */
package P

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

typealias p_2 = Composer
typealias b0_2 = MutableIntState

object l_2 {
    val a: Any? = Composer.Empty
}

fun MutableIntState.h(): Int = intValue

fun Composer.V(key: Int): Composer = startRestartGroup(key)
fun Composer.t(): ScopeUpdateScope? = endRestartGroup()
fun Composer.f(value: Any?): Boolean = changed(value)
fun Composer.d(value: Int): Boolean = changed(value)
fun Composer.g(value: Boolean): Boolean = changed(value)
fun Composer.h(value: Any?): Boolean = changedInstance(value)
fun Composer.B(): Boolean = skipping
fun Composer.P() = skipToGroupEnd()
fun <T> Composer.k(local: CompositionLocal<T>): T = consume(local)
fun Composer.K(): Any? = rememberedValue()
fun Composer.d0(value: Any?) = updateRememberedValue(value)
fun Composer.U(key: Int) = startReplaceGroup(key)
fun Composer.s() = endReplaceGroup()
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.X() = startReusableNode()
fun Composer.A(): Boolean = inserting
val Composer.O: Boolean get() = inserting
fun <T> Composer.l(factory: () -> T) = createNode(factory)
fun Composer.g0() = useNode()
fun Composer.r() = endNode()
fun Composer.x() = currentCompositionLocalMap
fun Composer.m() = currentCompositionLocalMap
val Composer.P_3: Int get() = compoundKeyHash

@Suppress("UNCHECKED_CAST")
fun ScopeUpdateScope.f(block: Function2<*, *, *>) = updateScope(block as (Composer, Int) -> Unit)

/** The scope's restart block; the runtime only lets it be set. */
var ScopeUpdateScope.d: Function2<*, *, *>?
    get() = null
    set(block) {
        if (block != null) f(block)
    }

/** Runs a readable composable body with the composer that compiled-form code holds. */
@Suppress("UNCHECKED_CAST")
fun Composer.runComposable(body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit)(this, 0)

fun BorderModifierNodeElement(width: Float, brush: Brush, shape: Shape): Modifier = Modifier.border(width.dp, brush, shape)
