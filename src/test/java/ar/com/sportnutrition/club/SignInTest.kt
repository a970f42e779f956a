/*
 * Robolectric sign-in tests against the welcome and login screens. The device's accounts are added
 * through the shadow `AccountManager` before the activity starts, and each picker is driven
 * through the dialog that `ShadowAlertDialog` reports last. `lastScreenView`, also used by the
 * other test classes, finds the last FirebaseAnalytics log line starting with screen_view and cuts
 * the name after "screen_name=" up to a comma or brace. For example, "screen_view
 * {screen_name=plan}" gives "plan", and it gives null if no screen_view has been logged.
 */
package ar.com.sportnutrition.club

import android.accounts.Account
import android.accounts.AccountManager
import android.app.AlertDialog
import android.content.Context
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

/** The screen the app last reported through its screen_view analytics. */
fun lastScreenView(): String? = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
    .lastOrNull { it.startsWith("screen_view") }?.substringAfter("screen_name=")?.takeWhile { it != ',' && it != '}' }

@RunWith(AndroidJUnit4::class)
class SignInTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /**
     * Order 0 adds one Google account and one Facebook account before the order-1 rule launches
     * the activity.
     */
    @get:Rule(order = 0)
    val device = object : ExternalResource() {
        override fun before() {
            val accounts = shadowOf(AccountManager.get(context))
            accounts.addAccount(Account("leo@gmail.com", "com.google"))
            accounts.addAccount(Account("ana@club.ar", "com.facebook.auth.login"))
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Waiting for idle lets the picker dialog open before the latest one is fetched.
     */
    private fun latestDialog(): AlertDialog {
        compose.waitForIdle()
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    @Test
    fun googleFromWelcomeSignsInAndLandsOnOnboarding() {
        compose.onNodeWithText("Google").performScrollTo().performClick()
        // Item 0 is the Google account, the only Google-type account on the device.
        shadowOf(latestDialog()).clickOnItem(0)
        compose.waitForIdle()
        assertEquals("leo@gmail.com", FirebaseAuth.getInstance().currentUser?.email)
        assertEquals("onboarding", lastScreenView())
        compose.onNodeWithText("Plato a plato.").assertDoesNotExist()
    }

    @Test
    fun cancelledGooglePickerStaysOnWelcome() {
        compose.onNodeWithText("Google").performScrollTo().performClick()
        // The negative button cancels the picker, so no one signs in.
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Cancelaste el ingreso con Google.").assertExists()
        compose.onNodeWithText("Plato a plato.").assertExists()
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun facebookFromLoginFormSignsInAndLandsOnHome() {
        // With onboarding marked completed, a successful sign-in lands on Home (screen_view
        // "plan") rather than onboarding.
        context.getSharedPreferences("club_onboarding", 0).edit().putBoolean("completed", true).commit()
        compose.onNodeWithText("Ya tengo cuenta").performScrollTo().performClick()
        compose.onNodeWithText("Facebook").performScrollTo().performClick()
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        compose.waitForIdle()
        assertEquals("ana@club.ar", FirebaseAuth.getInstance().currentUser?.email)
        assertEquals("plan", lastScreenView())
        // The signed-in user has a linked provider with id "facebook.com".
        assertTrue(FirebaseAuth.getInstance().currentUser!!.providerData.any { it.providerId == "facebook.com" })
    }

    @Test
    fun facebookForAnEmailAccountShowsCollision() {
        // An email-password account with the same address as the device's Facebook account is
        // created and signed out. The Facebook sign-in then collides with it.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ana@club.ar", "secreto1")
        FirebaseAuth.getInstance().signOut()
        compose.waitForIdle()
        compose.onNodeWithText("Facebook").performScrollTo().performClick()
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Ya tenés una cuenta con ese correo", substring = true).assertExists()
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
