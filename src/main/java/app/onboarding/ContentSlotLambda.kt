/*
 * Shows a placeholder label behind a text field's inner content while the relevant form text
 * is empty, and hides it once any character is present. switchIndex picks the branch: 0 checks
 * the search text, 1 checks queryState.value, 2 checks title, and any other value checks the search again but puts
 * an icon and an 8dp gap in front of the field. Each branch casts child to a composable lambda and
 * calls it inside a top-start Box after the placeholder, so the field's own content is drawn over
 * the label.
 */
package app.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import P.runComposable
import theme.ThemeColors
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Text field decorations that show a placeholder while the field is empty.
class ContentSlotLambda(
    private val state: FoodLogFormState,
    private val switchIndex: Int,
) : (Any?, Any?, Any?) -> Any {
    /**
     * child must be a composable lambda with no parameters, or the cast fails with a
     * ClassCastException; every branch returns Unit.
     */
    override fun invoke(child: Any?, composer: Any?, changed: Any?): Any {
        (composer as Composer).runComposable { when (switchIndex) {
            0 -> {
                val inner = child as @Composable () -> Unit
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    // Length zero is the only trigger, so a search holding just a space already
                    // hides the placeholder.
                    if (state.searchQuery.length == 0) {
                        Text(
                            stringResource(2131820746),
                            color = ThemeColors.foreground.copy(alpha = 0.48f),
                            fontSize = 13.sp,
                        )
                    }
                    // Composed after the placeholder, so it lands on top of it in the same Box.
                    inner()
                }
            }
            1 -> {
                val inner = child as @Composable () -> Unit
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    // This branch reads the text through query.value, and its placeholder is
                    // slightly more opaque (0.5) and larger (14sp) than the others.
                    if (state.queryState.value.length == 0) {
                        Text(
                            stringResource(2131820941),
                            color = ThemeColors.foreground.copy(alpha = 0.5f),
                            fontSize = 14.sp,
                        )
                    }
                    inner()
                }
            }
            2 -> {
                val inner = child as @Composable () -> Unit
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    if (state.title.length == 0) {
                        Text(
                            stringResource(2131820704),
                            color = ThemeColors.foreground.copy(alpha = 0.48f),
                            fontSize = 15.sp,
                        )
                    }
                    inner()
                }
            }
            else -> {
                val inner = child as @Composable () -> Unit
                // Fallback for every switchIndex other than 0, 1 or 2, negatives included; the
                // icon is centred vertically beside the field with a fixed 8dp spacer between
                // them.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    PainterHelper.DrawableIcon(
                        R.drawable.ic_edit,
                        Modifier.size(20.dp),
                        0L,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                        // Same placeholder string, opacity and size as branch 0.
                        if (state.searchQuery.length == 0) {
                            Text(
                                stringResource(2131820746),
                                color = ThemeColors.foreground.copy(alpha = 0.48f),
                                fontSize = 13.sp,
                            )
                        }
                        inner()
                    }
                }
            }
        } }
        return Unit
    }
}
