/*
 * The colours and icon helper of the auth and onboarding buttons, from the shared theme.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

object ButtonColorTokens {
    @Composable
    fun accent(): Color = snContent
}

object ContentColors {
    val outlinedText: Color get() = snContent
}

object ColorOps {
    val saveText: Color get() = snContent
}

object PainterHelper {
    /** A drawable icon; a tint of 0 keeps the drawable's own colours. */
    @Composable
    fun DrawableIcon(resId: Int, modifier: Modifier, tint: Long) {
        if (tint == 0L) Image(painterResource(resId), null, modifier) else ThemedIcon(resId, modifier, Color(tint.toULong()))
    }
}

/** A portion of a food, as the food-amount callback edits it. */
data class SelectedFood(val foodId: String, val amount: Double)

/** Saves the store-suggestions switch. */
suspend fun updateSetting(context: android.content.Context, enabled: Boolean) =
    MealJsonParser.runAndReport(context) { it[storeSuggestionsEnabledKey] = enabled }
