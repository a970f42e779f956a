/*
 * Builds composable content for one of two screens, chosen by variant. Variant 1 draws a padded
 * column with a heading, a formatted name line, an optional subtitle line, then either a primary
 * button or a note line, an optional free-text note and a final secondary button. Variant 0 passes
 * its eight stored values straight to AuthScreens.landingScreen, casting each back to the type
 * that call takes. Each public constructor fixes the variant, which keeps every field's real type
 * in line with the casts in its branch.
 */
package app.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composer
import P.runComposable
import theme.ThemeColors

// Variant 1 lays out a details column with its actions; variant 0 delegates to the landing screen.
class MealDetailsContent private constructor(
    private val variant: Int,
    private val primaryAction: () -> Unit,
    private val secondaryAction: () -> Unit,
    private val title: Any?,
    private val subtitle: Any?,
    private val showAction: Boolean,
    private val showNote: Boolean,
    private val enabled: Boolean,
    private val note: Any?,
) : (Any?, Any?) -> Any {
    /**
     * Sets variant 1 and stores each argument in the field of the same name.
     */
    constructor(
        title: String?,
        subtitle: String?,
        showAction: Boolean,
        showNote: Boolean,
        primaryAction: () -> Unit,
        enabled: Boolean,
        note: String?,
        secondaryAction: () -> Unit,
    ) : this(1, primaryAction, secondaryAction, title, subtitle, showAction, showNote, enabled, note)
    /**
     * Sets variant 0 and stores arguments by position: legacySaver and it become primaryAction and
     * secondaryAction, the next six fill title through note in order, and changed is not kept. In
     * this variant the field names do not describe the values they hold.
     */
    constructor(
        legacySaver: () -> Unit,
        it: () -> Unit,
        dispose: () -> Unit,
        primaryAction: () -> Unit,
        title: Boolean,
        subtitle: Boolean,
        showAction: Boolean,
        showNote: () -> Unit,
        changed: Int,
    ) : this(0, legacySaver, it, dispose, primaryAction, title, subtitle, showAction, showNote)

    override fun invoke(composer: Any?, changed: Any?): Any {
        (composer as Composer).runComposable { when (variant) {
            1 -> {
                Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.Start) {
                    Text(
                        stringResource(2131820809),
                        color = ThemeColors.foreground,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // A null title is formatted as an empty string instead of dropping the line.
                    val displayName = title as String?
                    Text(
                        stringResource(2131820808, displayName ?: ""),
                        color = ThemeColors.foreground,
                        fontSize = 14.sp,
                    )
                    val createdDescription = subtitle as String?
                    if (createdDescription != null) {
                        Text(
                            stringResource(2131820807, createdDescription),
                            color = ThemeColors.foreground.copy(alpha = 0.72f),
                            fontSize = 13.sp,
                        )
                    }
                    // showNote takes precedence: with showAction and showNote both true, the note
                    // text appears and no primary button is drawn.
                    if (showAction && !showNote) {
                        Spacer(modifier = Modifier.height(12.dp))
                        val buttonEnabled = enabled
                        RoundedActionButton(2131820715, primaryAction, buttonEnabled)
                    } else if (showNote) {
                        Spacer(modifier = Modifier.height(12.dp))
                        Text(
                            stringResource(2131820719),
                            color = ThemeColors.foreground.copy(alpha = 0.72f),
                            fontSize = 13.sp,
                        )
                    }
                    val reason = note as String?
                    if (reason != null) {
                        Text(
                            reason,
                            modifier = Modifier.padding(top = 8.dp),
                            color = ThemeColors.foreground.copy(alpha = 0.72f),
                            fontSize = 12.sp,
                            lineHeight = 17.sp,
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    // Drawn last on every path, whatever the flags.
                    RoundedActionButton(2131820810, secondaryAction)
                }
            }
            else -> {
                // Argument order matches the parameter order of the variant-0 constructor.
                ThemedLanding(
                    primaryAction,
                    secondaryAction,
                    title as () -> Unit,
                    subtitle as () -> Unit,
                    showAction,
                    showNote,
                    enabled,
                    note as () -> Unit,
                )
            }
        } }
        return Unit
    }
}
