/*
 * Maps the minified H5.e_2 to kotlinx.coroutines: CoroutineScope.
 */
package H5

typealias e_2 = kotlinx.coroutines.CoroutineScope
