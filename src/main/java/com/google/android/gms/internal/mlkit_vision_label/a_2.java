/*
 * Maps the minified mlkit_vision_label.a_2 (outlined Compose layout-node updates) to the Compose
 * runtime and UI: g and h set a node's measure policy and composition locals and return the
 * key-hash setter, r stores a key hash and applies its setter.
 */
package com.google.android.gms.internal.mlkit_vision_label;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;

public final class a_2 {
    private a_2() {
    }

    @SuppressWarnings("rawtypes")
    public static Function2 g(Composer composer, MeasurePolicy policy, Composer node, CompositionLocalMap locals) {
        P.d_2.S(node, policy, ComposeUiNode.Companion.getSetMeasurePolicy());
        P.d_2.S(node, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        return ComposeUiNode.Companion.getSetCompositeKeyHash();
    }

    @SuppressWarnings("rawtypes")
    public static Function2 h(Composer composer, MeasurePolicy policy, Composer node, CompositionLocalMap locals) {
        return g(composer, policy, node, locals);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void r(int hash, Composer composer, int applied, Function2 setter) {
        composer.updateRememberedValue(hash);
        composer.apply(applied, setter);
    }
}
