/*
 * Maps the minified B5.x_2 to the Kotlin library: the exception for a branch that cannot be
 * reached.
 */
package B5

fun x_2(unused: Int): Throwable = NoWhenBranchMatchedException()
