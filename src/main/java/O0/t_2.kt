/*
 * Maps the minified O0.t_2 to Compose font weights: l is medium.
 */
package O0

import androidx.compose.ui.text.font.FontWeight

object t_2 {
    val l: FontWeight = FontWeight.Medium
}
