/*
 * The shared theme under the names the screens use: the colours of ThemeColors, which follow one
 * dark-mode flag, the brand logo and illustrations, the primary button and the forgot-password
 * dialog texts.
 */
package app.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Every getter from here on recomputes from ThemeColors on each read and caches nothing, so reads
 * made after the dark-mode flag changes see the new colours.
 */
val SnDarkMode: MutableState<Boolean> get() = ThemeColors.darkMode
val snIsDark: Boolean get() = ThemeColors.isDarkMode()
/**
 * ThemeColors hands back a Long, and toULong turns it into the packed value that Color's ULong
 * constructor expects.
 */
val snBackground: Color get() = Color(ThemeColors.getBackground().toULong())
val snContent: Color get() = Color(ThemeColors.getForeground().toULong())

fun isDarkTheme(): Boolean = snIsDark
fun clubTextColor(): Color = snContent
fun clubBackgroundColor(): Color = snBackground
/**
 * Cards use a fixed dark shade in dark mode and plain white otherwise; surfaceColor and
 * CardBackground both read this one rule.
 */
fun clubCardColor(): Color = if (snIsDark) Color(0xFF2F3833) else Color.White
fun surfaceColor(): Color = clubCardColor()
fun getInverseForeground(): Color = Color(ThemeColors.getInverseForeground().toULong())
val TextPrimary: Color get() = snContent

/** ScanScreens' name for the theme colours. */
object Colors {
    fun textColor(): Color = snContent
        /**
         * Colors' background is the inverse foreground, not snBackground, so it follows a
         * different ThemeColors value than clubBackgroundColor.
         */
        fun backgroundColor(): Color = getInverseForeground()
}
val CardBackground: Color get() = clubCardColor()
/**
 * Body and hint text share SnFontFamily, so changing one of them means giving it its own family
 * here.
 */
val BodyFontFamily: FontFamily get() = SnFontFamily
val HintFontFamily: FontFamily get() = SnFontFamily

/** A section title that opens what it names. */
@Composable
fun SectionHeader(title: String, onClick: () -> Unit) = Text(
    title,
    Modifier.fillMaxWidth().heightIn(min = 48.dp).clickable(onClick = onClick).padding(vertical = 12.dp),
    color = snContent, fontSize = 16.sp, fontWeight = FontWeight.SemiBold
)

/** The accent fill of the primary buttons. */
val PrimaryButtonBrush: Brush get() = Brush.horizontalGradient(listOf(SnBrandOrange, SnBrandOrange.copy(alpha = 0.8f)))

/**
 * Forwards unchanged to ClubLogo, so callers can switch logos here without touching screens.
 */
@Composable
fun BrandLogo(modifier: Modifier, contentDescription: String?) = ClubLogo(modifier, contentDescription)

/**
 * ThemedImage picks between the light and dark resource.
 */
@Composable
fun ThemedIllustration(lightRes: Int, darkRes: Int, modifier: Modifier) = ThemedImage(lightRes, darkRes, modifier)

@Composable
fun PrimaryActionButton(text: String, onClick: () -> Unit) = TextButton(text, onClick)

/**
 * Typed as composable lambdas rather than functions so they can be passed straight into dialog
 * title and text slots; the strings resolve at composition time.
 */
val ForgotPasswordTitle: @Composable () -> Unit = { Text(stringResource(R.string.forgot_password_title), color = snContent) }
val ForgotPasswordText: @Composable () -> Unit = { Text(stringResource(R.string.forgot_password_text), color = snContent) }

/**
 * Passes both values unchanged to isAppConfigured.
 */
fun isFacebookConfigured(appId: String, clientToken: String) = isAppConfigured(appId, clientToken)
