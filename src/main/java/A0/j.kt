/*
 * Maps the minified A0.j to Compose UI's layout-node constructor and setters: a and b the node
 * factory, c and d() the modifier setter, d the composition-locals setter, e the measure-policy
 * setter, f the key-hash setter.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package A0

import androidx.compose.ui.node.ComposeUiNode

object j {
    fun a(): () -> Any = ComposeUiNode.Constructor
    val b: () -> Any = ComposeUiNode.Constructor
    val c = ComposeUiNode.SetModifier as Function2<Any, Any?, Unit>
    val d = ComposeUiNode.SetResolvedCompositionLocals as Function2<Any, Any?, Unit>
    fun d() = ComposeUiNode.SetModifier as Function2<Any, Any?, Unit>
    val e = ComposeUiNode.SetMeasurePolicy as Function2<Any, Any?, Unit>
    val f = ComposeUiNode.SetCompositeKeyHash as Function2<Any, Any?, Unit>
}
