/*
 * Maps the readable unit.TextUnits to Compose units: sp, packed (as the minified u5.a_2.i).
 */
package unit

object TextUnits {
    fun sp(value: Int): Long = u5.a_2.i(value)
}
