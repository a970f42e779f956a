/*
 * Maps the minified f5.g_2 to the Kotlin standard library's Lazy, read through getValue().
 */
package f5

typealias g_2 = Lazy<Any?>

fun Lazy<Any?>.getValue(): Any? = value
