/*
 * Maps the readable runtime.ComposerUtils and runtime.ComposeDefaults to the Compose runtime:
 * mutableStateOf/stateOf, mutableIntOf (mutableIntStateOf), updateChangedFlags/changedBits, and
 * the structural equality policy; ComposerState, an int state.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")

package runtime

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.updateChangedFlags as changedFlags

object ComposerUtils {
    @JvmStatic
    fun mutableStateOf(value: Any?, policy: SnapshotMutationPolicy<*>): MutableState<Any?> =
        androidx.compose.runtime.mutableStateOf(value, policy as SnapshotMutationPolicy<Any?>)

    @JvmStatic
    fun stateOf(value: Any?, policy: SnapshotMutationPolicy<*>): MutableState<Any?> = mutableStateOf(value, policy)

    @JvmStatic
    fun mutableIntOf(value: Int): MutableIntState = mutableIntStateOf(value)

    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = changedFlags(flags)

    @JvmStatic
    fun changedBits(flags: Int): Int = changedFlags(flags)
}

object ComposeDefaults {
    @JvmField
    val defaultPolicy: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()

    @JvmField
    val policy: SnapshotMutationPolicy<Any?> = defaultPolicy
}

/** runtime.ComposerState is an int state; value() reads it. */
typealias ComposerState = androidx.compose.runtime.MutableIntState

fun androidx.compose.runtime.IntState.value(): Int = intValue
