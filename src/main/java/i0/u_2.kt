/*
 * Maps the minified i0.u_2 to Compose graphics: b is Color.copy(alpha), on packed colours.
 */
@file:JvmName("u_2")

package i0

import androidx.compose.ui.graphics.Color

fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
