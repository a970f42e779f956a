/*
 * Maps the minified g5.m_2 to the Kotlin collections: I is an array as a list.
 */
package g5

object m_2 {
    @JvmStatic
    fun I(items: Array<Any?>): List<Any?> = items.asList()
}
