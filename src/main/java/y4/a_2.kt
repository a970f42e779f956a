/*
 * Maps the minified y4.a_2 to ML Kit: MlKitException, whose a is its error code.
 */
package y4

typealias a_2 = com.google.mlkit.common.MlKitException

val a_2.a: Int get() = errorCode
