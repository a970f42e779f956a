/*
 * Maps the minified K names to Compose foundation text selection: X_2 TextSelectionColors, Y_2.a
 * its composition local.
 */
package K

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors

typealias X_2 = TextSelectionColors

object Y_2 {
    val a = LocalTextSelectionColors
}
