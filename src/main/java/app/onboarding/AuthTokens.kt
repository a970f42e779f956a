/*
 * The colours, fonts and icon helper of the auth and onboarding screens, from the shared theme.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily

object ButtonColorTokens {
    @Composable
    fun accent(): Color = snContent

    fun placeholderColor(): Color = snContent

    val contentColor: Color get() = snContent
}

object ContentColors {
    val outlinedText: Color get() = snContent
    val buttonBackground: Color get() = SnBrandOrange
    val buttonText: Color get() = BrandColor
}

/** The onboarding text colour, for its picker title and confirm button. */
val BrandColor = Color(0xFF171C19)

/** The search field's state. */
class SearchState(val query: String)

object TextStyles {
    val financeFontFamily: FontFamily = SnFontFamily
}

object AppTypography {
    val selectedTextColor: Color get() = BrandColor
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
suspend fun updateSetting(context: android.content.Context, enabled: Boolean) = ProfileSettingsStore.setOptionEnabled(context, enabled)
