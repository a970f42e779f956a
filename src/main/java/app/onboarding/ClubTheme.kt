/*
 * The shared theme under the names the screens use: the colours of ThemeColors, which follow one
 * dark-mode flag, the brand logo and illustrations, the primary button and the forgot-password
 * dialog texts.
 */
package app.onboarding

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

val SnDarkMode: MutableState<Boolean> get() = ThemeColors.darkMode
val snIsDark: Boolean get() = ThemeColors.isDarkMode()
val snBackground: Color get() = Color(ThemeColors.getBackground().toULong())
val snContent: Color get() = Color(ThemeColors.getForeground().toULong())

fun isDarkTheme(): Boolean = snIsDark
fun clubTextColor(): Color = snContent
fun clubBackgroundColor(): Color = snBackground
fun clubCardColor(): Color = if (snIsDark) Color(0xFF2F3833) else Color.White

/** The accent fill of the primary buttons. */
val PrimaryButtonBrush: Brush get() = Brush.horizontalGradient(listOf(SnBrandOrange, SnBrandOrange.copy(alpha = 0.8f)))

@Composable
fun BrandLogo(modifier: Modifier, contentDescription: String?) = ClubLogo(modifier, contentDescription)

@Composable
fun ThemedIllustration(lightRes: Int, darkRes: Int, modifier: Modifier) = ThemedImage(lightRes, darkRes, modifier)

@Composable
fun PrimaryActionButton(text: String, onClick: () -> Unit) = TextButton(text, onClick)

val ForgotPasswordTitle: @Composable () -> Unit = { Text(stringResource(R.string.forgot_password_title), color = snContent) }
val ForgotPasswordText: @Composable () -> Unit = { Text(stringResource(R.string.forgot_password_text), color = snContent) }

fun isFacebookConfigured(appId: String, clientToken: String) = isAppConfigured(appId, clientToken)
