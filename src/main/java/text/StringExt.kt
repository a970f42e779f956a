/*
 * Maps the readable text.StringExt to the Kotlin text functions: isNullOrBlank, limit (take, with
 * the count first).
 */
package text

object StringExt {
    @JvmStatic
    fun isNullOrBlank(value: String?): Boolean = value.isNullOrBlank()

    @JvmStatic
    fun limit(max: Int, value: String): String = value.take(max)
}
