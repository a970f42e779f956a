/*
 * Maps the readable unit.TextUnits to Compose units: sp, packed.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unit

import androidx.compose.ui.unit.sp

object TextUnits {
    fun sp(value: Int): Long = value.sp.packedValue
}
