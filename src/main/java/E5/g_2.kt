/*
 * Maps the minified E5.g_2 to kotlinx.coroutines' Flow.
 */
package E5

typealias g_2 = kotlinx.coroutines.flow.Flow<Any?>
