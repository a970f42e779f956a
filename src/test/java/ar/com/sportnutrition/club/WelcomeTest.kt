/*
 * Runs MainActivity under Robolectric through a Compose rule. It checks the landing screen's texts
 * and a round trip through the about screen back to the landing. It also checks that the night
 * qualifier gives the system bars the dark theme's colour with light icons.
 */
package ar.com.sportnutrition.club

import android.graphics.Color
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.core.view.WindowCompat
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
class WelcomeTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun welcomeShowsLandingAndAboutReturns() {
        compose.onNodeWithText("Plato a plato.").assertExists()
        compose.onNodeWithText("Comé mejor, sin complicarte").assertExists()
        compose.onNodeWithText("Empezá gratis").assertExists()
        compose.onNodeWithText("Google").assertExists()
        compose.onNodeWithText("Facebook").assertExists()
        compose.onNodeWithText("Ya tengo cuenta").assertExists()
        // The link is scrolled into view before the click, and Volver al inicio must then lead
        // back to the landing text checked below.
        compose.onNodeWithText("Acerca de").performScrollTo().performClick()
        compose.onNodeWithText("Volver al inicio").performClick()
        compose.onNodeWithText("Plato a plato.").assertExists()
    }

    @Test
    @Config(qualifiers = "night")
    fun theDarkThemeColoursTheSystemBars() {
        compose.onNodeWithText("Plato a plato.").assertExists()
        val window = compose.activity.window
        // Color.rgb gives an opaque colour, so both bars must be exactly 0xFF171C19.
        assertEquals(Color.rgb(23, 28, 25), window.statusBarColor)
        assertEquals(Color.rgb(23, 28, 25), window.navigationBarColor)
        // False here means light icons on the dark status bar.
        assertFalse(WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars)
    }
}
