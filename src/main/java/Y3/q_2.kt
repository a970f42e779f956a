/*
 * Maps the minified Y3.q_2 to Guava's ListenableFuture.
 */
package Y3

typealias q_2 = com.google.common.util.concurrent.ListenableFuture<Any?>
