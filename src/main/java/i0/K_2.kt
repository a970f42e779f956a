/*
 * Maps the minified i0.K_2 to Compose graphics: d is Color(argb), in the packed form Java sees.
 */
@file:JvmName("K_2")

package i0

import androidx.compose.ui.graphics.Color

fun d(argb: Long): Long = Color(argb).value.toLong()
