/*
 * The theme colours of app.onboarding.ThemeColors (its static getters) as the Kotlin properties
 * the screens read, and ScanScreens' Colors; all follow the one dark-mode flag.
 */
package theme

import androidx.compose.ui.graphics.Color
import app.onboarding.snBackground
import app.onboarding.snContent

object ThemeColors {
    val foreground: Color get() = snContent
    val background: Color get() = snBackground
    val inverseForeground: Color get() = app.onboarding.getInverseForeground()
}
