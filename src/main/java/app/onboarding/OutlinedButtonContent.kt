/*
 * Fills an outlined button's row with either a progress spinner or an icon, a 10dp gap and a
 * semibold label in the auth font. variant chooses the icon and label: any nonzero value uses the
 * ic_up drawable and one string, and 0 uses the other drawable and string. loading overrides both,
 * so while it is true the two variants look the same.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Outlined button content: a spinner while loading, otherwise an image and a label.
class OutlinedButtonContent(
    private val variant: Int,
    private val loading: Boolean,
) : (Any?, Any?, Any?) -> Any {
    /**
     * Always returns Unit after emitting the content.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer as Composer, 0)
        return Unit
    }

    private val content: @Composable () -> Unit = { Content() }

    @Composable
    private fun Content(): Any {
        when {
            // Negative values count as nonzero and take this branch.
            variant != 0 -> {
                if (loading) {
                    // Only the height is set, to the same 22dp as the icon.
                    CircularProgressIndicator(
                        modifier = Modifier.height(22.dp),
                        color = snContent,
                        strokeWidth = 2.dp,
                    )
                } else {
                    // A null content description means accessibility services skip the icon,
                    // leaving the label to describe the button.
                    Image(
                        painterResource(R.drawable.ic_up),
                        null,
                        modifier = Modifier.size(22.dp),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        stringResource(2131820795),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AuthScreens.fontFamily,
                    )
                }
                return Unit
            }
            else -> {
                if (loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.height(22.dp),
                        color = snContent,
                        strokeWidth = 2.dp,
                    )
                } else {
                    // Same layout as the nonzero branch, differing only in drawable and string
                    // resource.
                    Image(
                        painterResource(R.drawable.ic_facebook),
                        null,
                        modifier = Modifier.size(22.dp),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        stringResource(2131820800),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AuthScreens.fontFamily,
                    )
                }
                return Unit
            }
        }
    }
}
