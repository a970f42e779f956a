/*
 * Implements three composable lambda bodies in one Function3 class, chosen by kind, and each casts
 * captured to the single value it reads. The two text-field kinds draw a top-start Box. It shows a
 * faded 13sp placeholder string only while the captured text is empty, then composes the passed
 * content lambda inside the same Box. Any other kind draws a rounded, filled Box with a centred
 * label picked from a captured state value. Every branch keeps one order: check change bits to
 * decide on skipping, open a reusable node, write measure policy, composition locals, key hash and
 * modifier, add children, then end the node.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import layout.BoxPolicies
import material.Texts
import resources.Strings
import unit.TextUnits

/**
 * Cuerpo compartido de tres lambdas componibles: [kind] elige cuál se ejecuta
 * y [captured] es el único valor que captura cada una.
 */
class OnboardingLambda(val captured: Any, val kind: Int) : Function3<Any?, Any?, Any?, Any> {
    /**
     * p1 is the lambda's first argument, p2 the Composer and p3 the change-bit Int. If captured
     * has the wrong type for the chosen kind, its cast fails with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            KIND_SEARCH -> {
                val content = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                var dirty = p3 as Int
                // When both bits of mask 6 are zero the caller gave no change info for content, so
                // it is compared with its last instance: a new instance sets 4 (changed), the same
                // one sets 2 (unchanged).
                if ((p3 and 6) == 0) dirty = p3 or if (composer.changedInstance(content)) 4 else 2
                // Skipping needs dirty masked by 19 to equal 18 (bit 0 clear, content marked 2,
                // bit 16 set) and a composer that allows skips. For example, dirty 18 with
                // skipping true jumps to the group end, while dirty 20 always recomposes.
                if ((dirty and 19) != 18 || !composer.skipping) {
                    // Nodo de layout tipo Box con alineación superior inicial
                    val measurePolicy = BoxPolicies.measurePolicy(Alignment.TopStart, false)
                    // Key hash, local map and modifier are read before the node starts, so they
                    // describe this call site and not the child node.
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = composer.materialize(Modifier)
                    composer.startReusableNode()
                    // On first composition a new ComposeUiNode is built. On recomposition the
                    // existing node at this slot is reused, so the Updater writes below only apply
                    // values that differ.
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    // The key hash is written when the node is new or when the remembered hash no
                    // longer matches, which keeps it in step with this call site.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        com.google.android.gms.internal.mlkit_vision_label.a_2.r(
                            compositeKeyHash, composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    val searchState = captured as SearchState
                    // The placeholder shows only for an empty query; the first typed character
                    // removes it.
                    if (searchState.query.length == 0) {
                        composer.startReplaceGroup(1725909062)
                        Texts.text(Strings.get(
                            2131820746, composer),
                            null,
                            ButtonColorTokens.placeholderColor().copy(alpha = 0.48f),
                            TextUnits.sp(13),
                            null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058)
                    } else {
                        // An empty group with its own key keeps startReplaceGroup and
                        // endReplaceGroup balanced. It also lets the composer tell the two
                        // branches apart when the query switches between empty and non-empty.
                        composer.startReplaceGroup(1944895717)
                    }
                    composer.endReplaceGroup()
                    // Content is composed after the placeholder in the same Box, so it is drawn
                    // above it. Only content's own change bits (mask 14) are passed on.
                    content.invoke(composer, dirty and 14)
                    composer.endNode()
                } else composer.skipToGroupEnd()
            }
            KIND_GOAL -> {
                val content = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                var dirty = p3 as Int
                if ((p3 and 6) == 0) dirty = p3 or if (composer.changedInstance(content)) 4 else 2
                if ((dirty and 19) != 18 || !composer.skipping) {
                    // Nodo de layout tipo Box con alineación superior inicial
                    val measurePolicy = BoxPolicies.measurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = composer.materialize(Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        com.google.android.gms.internal.mlkit_vision_label.a_2.r(
                            compositeKeyHash, composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    // Same layout as the search branch, but here the captured value is the text
                    // itself. The placeholder uses the finance font family and its own string and
                    // group keys.
                    val searchText = captured as String
                    if (searchText.length == 0) {
                        composer.startReplaceGroup(1706189633)
                        Texts.text(Strings.get(
                            2131820607, composer),
                            null,
                            ButtonColorTokens.placeholderColor().copy(alpha = 0.48f),
                            TextUnits.sp(13),
                            null, TextStyles.financeFontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 1575936, 0, 130994)
                    } else {
                        composer.startReplaceGroup(1693081469)
                    }
                    composer.endReplaceGroup()
                    content.invoke(composer, dirty and 14)
                    composer.endNode()
                } else composer.skipToGroupEnd()
            }
            else -> {
                p1 as RowScope
                val composer = p2 as Composer
                // Only the force bit and bit 16 are checked here (mask 17). When they equal 16 and
                // the composer is skipping, the whole button is skipped.
                if (((p3 as Int) and 17) != 16 || !composer.skipping) {
                    val background = androidx.compose.foundation.a_2.a(
                        androidx.compose.foundation.layout.c_2.c,
                        ContentColors.buttonBackground,
                        RoundedCornerShape(30),
                        4
                    )
                    // Nodo de layout tipo Box con el texto centrado
                    val measurePolicy = BoxPolicies.measurePolicy(Alignment.Center, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    // Unlike the text-field branches, the modifier set on this node is the built
                    // background chain, not the empty Modifier.
                    val modifier = composer.materialize(background)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        com.google.android.gms.internal.mlkit_vision_label.a_2.r(
                            compositeKeyHash, composer, compositeKeyHash, ComposeUiNode.SetCompositeKeyHash
                        )
                    }
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    val selectedState = captured as MutableIntState
                    // The label is Omitir only when the captured state value is exactly 34 and
                    // Continuar for every other value. It is read again on each recomposition.
                    Texts.text(
                        if (selectedState.intValue == 34) "Omitir" else "Continuar",
                        null,
                        ContentColors.buttonText,
                        0L,
                        FontWeight.SemiBold,
                        null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196992, 0, 131034
                    )
                    composer.endNode()
                } else composer.skipToGroupEnd()
            }
        }
        // All three branches only emit UI, so Unit is returned whatever the kind.
        return Unit
    }

    /**
     * Only 0 and 1 are named; every other kind value falls through to the button branch.
     */
    companion object {
        private const val KIND_SEARCH = 0
        private const val KIND_GOAL = 1
    }
}
