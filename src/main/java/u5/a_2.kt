/*
 * Maps the minified u5.a_2 to Compose units: i is n.sp, packed.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package u5

import androidx.compose.ui.unit.sp

object a_2 {
    @JvmStatic
    fun i(value: Int): Long = value.sp.packedValue
}
