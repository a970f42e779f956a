/*
 * Maps the minified E2.L_2 to Compose font weights: h bold, q semi-bold.
 */
package E2

import androidx.compose.ui.text.font.FontWeight

object L_2 {
    fun h(): FontWeight = FontWeight.Bold
    fun q(): FontWeight = FontWeight.SemiBold
}
