/*
 * Maps the minified u2.g_2 to the Kotlin standard library: m is lazy.
 */
package u2

object g_2 {
    @JvmStatic
    fun m(initializer: () -> Any?): Lazy<Any?> = lazy(initializer)
}
