/*
 * Maps the readable ranges.Ranges to the Kotlin ranges: clamp is coerceIn.
 */
package ranges

object Ranges {
    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}
