/*
 * Maps the readable lists.ListStore to the Kotlin collections: listOf, of (a one-item list) and
 * count.
 */
package lists

object ListStore {
    @JvmStatic
    fun listOf(items: Array<Any?>): List<Any?> = items.asList()

    @JvmStatic
    fun of(item: String): List<String> = kotlin.collections.listOf(item)

    @JvmStatic
    fun count(items: Iterable<*>): Int = items.count()
}
