/*
 * Maps the minified G.X_2 to Compose foundation's KeyboardOptions, built for a keyboard type (3
 * number, 9 decimal); the mask marks the other options defaulted.
 */
package G

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType

fun X_2(keyboardType: Int, mask: Int): KeyboardOptions = KeyboardOptions(
    keyboardType = listOf(
        KeyboardType.Text, KeyboardType.Ascii, KeyboardType.Number, KeyboardType.Phone, KeyboardType.Uri,
        KeyboardType.Email, KeyboardType.Password, KeyboardType.NumberPassword, KeyboardType.Decimal
    )[keyboardType - 1]
)
