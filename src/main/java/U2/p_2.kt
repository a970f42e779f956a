/*
 * Maps the minified U2.p_2 to the Kotlin runtime: s concatenates two strings.
 */
package U2

object p_2 {
    fun s(first: String?, second: Any?): String = first + second
}
