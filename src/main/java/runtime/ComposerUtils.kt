/*
 * Maps the readable runtime.ComposerUtils and runtime.ComposeDefaults to the Compose runtime:
 * mutableStateOf/stateOf and mutableIntOf (as the minified P.d_2.K and J), updateChangedFlags/
 * changedBits, and the structural equality policy (P.Q_2.f); ComposerState, an int state.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package runtime

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.updateChangedFlags as changedFlags

object ComposerUtils {
    @JvmStatic
    fun mutableStateOf(value: Any?, policy: SnapshotMutationPolicy<*>): MutableState<Any?> = P.d_2.K(value, policy)

    @JvmStatic
    fun stateOf(value: Any?, policy: SnapshotMutationPolicy<*>): MutableState<Any?> = mutableStateOf(value, policy)

    @JvmStatic
    fun mutableIntOf(value: Int): MutableIntState = P.d_2.J(value)

    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = changedFlags(flags)

    @JvmStatic
    fun changedBits(flags: Int): Int = changedFlags(flags)
}

object ComposeDefaults {
    @JvmField
    val defaultPolicy: SnapshotMutationPolicy<Any?> = P.f

    @JvmField
    val policy: SnapshotMutationPolicy<Any?> = defaultPolicy
}

/** runtime.ComposerState is an int state; value() reads it. */
typealias ComposerState = androidx.compose.runtime.MutableIntState

fun androidx.compose.runtime.IntState.value(): Int = intValue
