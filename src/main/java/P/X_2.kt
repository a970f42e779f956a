/*
 * Maps the minified P.X_2 to the Compose runtime: MutableState.
 */
package P

typealias X_2<T> = androidx.compose.runtime.MutableState<T>
