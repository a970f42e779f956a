/*
 * Checks that a user who is already signed in with Firebase Auth, but has not finished onboarding,
 * starts on onboarding instead of the welcome screen.
 */
package ar.com.sportnutrition.club

import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class RestartTest {
    /** A user who signed in on an earlier run and has not finished onboarding. */
    @get:Rule(order = 0)
    val signedIn = object : ExternalResource() {
        override fun before() {
            FirebaseAuth.getInstance().createUserWithEmailAndPassword("ana@club.ar", "secreto1")
        }
    }

    /**
     * Order 1 puts the activity launch after the account rule at order 0.
     */
    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun signedInUserOpensOnOnboardingNotWelcome() {
        compose.waitForIdle()
        compose.onNodeWithText("Plato a plato.").assertDoesNotExist()
        assertEquals("onboarding", lastScreenView())
    }
}
