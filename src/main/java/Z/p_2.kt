/*
 * Maps the minified Z.p_2 to the Compose runtime: SnapshotStateList.
 */
package Z

typealias p_2<T> = androidx.compose.runtime.snapshots.SnapshotStateList<T>
