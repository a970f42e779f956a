/*
 * Draws the inside of an auth-screen button, choosing one fixed variant by the integer kind given
 * at construction. Most variants are a single Text from a string resource, often tinted with the
 * accent color. Kinds 8 and 9 add a leading icon, kinds 11 and 13 add emphasis weight and a custom
 * font family, kind 17 is enlarged, and kinds 15 and 16 use literal text. Kinds 1, 2, 7, 10, 12,
 * 13 and 14 share one resource with the fallback and differ only in styling. Any kind not listed
 * falls back to that shared label with no explicit color.
 */
package app.onboarding

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Button labels of the auth screens, picked by kind.
internal class AuthButtonContent(
    private val kind: Int,
) {

    /**
     * The operator modifier lets callers write content(scope) inside a button's row lambda. Each
     * call emits exactly one child, and the branch is fixed for the life of the instance.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        // Branches are matched by exact value, so reordering them changes nothing. Adding a new
        // kind only needs a new branch here.
        when (kind) {
            0 -> {
                Text(
                    text = stringResource(2131821093),
                    color = ButtonColorTokens.accent(),
                )
            }
            1 -> {
                Text(
                    text = stringResource(2131820623),
                    color = ButtonColorTokens.accent(),
                )
            }
            // Kind 2 uses kind 1's text but omits color, so Material3 Text falls back to the
            // ambient content color instead of the accent.
            2 -> {
                Text(
                    text = stringResource(2131820623),
                )
            }
            3 -> {
                Text(
                    text = stringResource(2131820633),
                    color = ButtonColorTokens.accent(),
                )
            }
            4 -> {
                Text(
                    text = stringResource(2131821113),
                    color = ButtonColorTokens.accent(),
                )
            }
            5 -> {
                Text(
                    text = stringResource(2131820634),
                    color = ButtonColorTokens.accent(),
                )
            }
            6 -> {
                Text(
                    text = stringResource(2131820883),
                )
            }
            7 -> {
                Text(
                    text = stringResource(2131820623),
                )
            }
            // The Row centers the 20dp icon and the label vertically, with a fixed 6dp gap between
            // them. Kind 9 below follows the same layout with a different icon and label.
            8 -> {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    PainterHelper.DrawableIcon(R.drawable.img_3039, Modifier.size(20.dp), 0L)
                    Spacer(Modifier.width(6.dp))
                    Text(
                        text = stringResource(2131820706),
                        color = ButtonColorTokens.accent(),
                    )
                }
            }
            9 -> {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    PainterHelper.DrawableIcon(R.drawable.img_3037, Modifier.size(20.dp), 0L)
                    Spacer(Modifier.width(6.dp))
                    Text(
                        text = stringResource(2131820701),
                        color = ButtonColorTokens.accent(),
                    )
                }
            }
            10 -> {
                Text(
                    text = stringResource(2131820623),
                    color = ButtonColorTokens.accent(),
                )
            }
            // Kind 11 keeps the accent color and adds the emphasis weight and the shared auth font
            // family. Kind 13 does the same with the common label.
            11 -> {
                Text(
                    text = stringResource(2131820812),
                    color = ButtonColorTokens.accent(),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AuthHelpers.fontFamily,
                )
            }
            12 -> {
                Text(
                    text = stringResource(2131820623),
                    color = ButtonColorTokens.accent(),
                )
            }
            13 -> {
                Text(
                    text = stringResource(2131820623),
                    color = ButtonColorTokens.accent(),
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AuthHelpers.fontFamily,
                )
            }
            14 -> {
                Text(
                    text = stringResource(2131820623),
                    color = ButtonColorTokens.accent(),
                )
            }
            // Kinds 15 and 16 pass literal Spanish strings rather than resources, so they do not
            // follow the device locale.
            15 -> {
                Text(
                    text = "Continuar con correo",
                    color = ContentColors.outlinedText,
                )
            }
            16 -> {
                Text(
                    text = "Guardar",
                    color = ColorOps.saveText,
                )
            }
            // Kind 17 is the only variant that sets an explicit size, 22sp, overriding the theme's
            // text style.
            17 -> {
                Text(
                    text = stringResource(2131820962),
                    color = ButtonColorTokens.accent(),
                    fontSize = 22.sp,
                )
            }
            18 -> {
                Text(
                    text = stringResource(2131820980),
                )
            }
            else -> {
                // Any unlisted value, including negatives or numbers above 18, lands here. It
                // shows the shared default label with no explicit color.
                Text(
                    text = stringResource(2131820623),
                )
            }
        }
    }
}
