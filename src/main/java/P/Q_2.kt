/*
 * Maps the minified P.Q_2 to the Compose runtime: f is the structural equality policy.
 */
@file:JvmName("Q_2")

package P

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

@JvmField
val f: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
