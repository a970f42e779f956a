/*
 * Maps the minified P.d_2 to the Compose runtime: K is mutableStateOf(value, policy).
 */
@file:JvmName("d_2")

package P

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf

@Suppress("UNCHECKED_CAST")
fun <T> K(value: T, policy: SnapshotMutationPolicy<*>): MutableState<T> =
    mutableStateOf(value, policy as SnapshotMutationPolicy<T>)
