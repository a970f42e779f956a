/*
 * The emphasis weight of the auth and onboarding labels.
 */
package text

import androidx.compose.ui.text.font.FontWeight

object FontWeights {
    val emphasis = FontWeight.SemiBold
}
