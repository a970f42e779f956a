/*
 * Drives the email sign-up, sign-in and password-reminder flows of the welcome screen through
 * Firebase Auth. Each test checks both the message on screen and the user that ends up signed in.
 * A rule ordered before the activity rule creates one existing account and signs out, so every
 * test starts signed out with an address it can log in to or collide with. fill and submit find
 * fields by screen position and buttons by their labels.
 */
package ar.com.sportnutrition.club

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class EmailAuthTest {
    /** An account that exists before the app starts, with nobody signed in. */
    @get:Rule(order = 0)
    val account = object : ExternalResource() {
        // Order 0 makes this run before the activity rule at order 1 launches MainActivity, so the
        // app starts after the account exists.
        override fun before() {
            FirebaseAuth.getInstance().createUserWithEmailAndPassword("ana@club.ar", "secreto1")
            // Creating a user also signs that user in, so signing out right away leaves the
            // account stored but nobody signed in.
            FirebaseAuth.getInstance().signOut()
        }
    }

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Types the i-th value into the i-th node that accepts text input, so values must follow the
     * form's field order. Fields past the last value stay empty.
     */
    private fun fill(vararg values: String) {
        val fields = compose.onAllNodes(hasSetTextAction())
        values.forEachIndexed { i, v -> fields[i].performTextInput(v) }
    }

    /**
     * Scrolls to the button first because it may sit below the visible area. It then waits for
     * idle so the assertions that follow see the result of the tap.
     */
    private fun submit(label: String) {
        compose.onNodeWithText(label).performScrollTo().performClick()
        compose.waitForIdle()
    }

    @Test
    fun registerCreatesAccountAndSignsIn() {
        compose.onNodeWithText("Empezá gratis").performScrollTo().performClick()
        // The register form takes name, email and password in this order.
        fill("Beto", "beto@club.ar", "clave123")
        submit("Crear cuenta")
        assertEquals("beto@club.ar", FirebaseAuth.getInstance().currentUser?.email)
        assertEquals("Beto", FirebaseAuth.getInstance().currentUser?.displayName)
        // A brand-new account is expected to land on the onboarding screen.
        assertEquals("onboarding", lastScreenView())
    }

    @Test
    fun malformedRegisterShowsValidation() {
        compose.onNodeWithText("Empezá gratis").performScrollTo().performClick()
        // An address with no dot after the domain name must fail the form's own check, so no
        // account is created and nobody is signed in.
        fill("Beto", "beto@club", "clave123")
        submit("Crear cuenta")
        compose.onNodeWithText("Completá un correo válido", substring = true).assertExists()
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun registeredEmailShowsError() {
        compose.onNodeWithText("Empezá gratis").performScrollTo().performClick()
        // Reuses the rule's account address, so sign-up must fail with the duplicate-account
        // message.
        fill("Ana", "ana@club.ar", "otraclave")
        submit("Crear cuenta")
        compose.onNodeWithText("Ya hay una cuenta con ese correo.").assertExists()
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun shortPasswordShowsWeakPasswordError() {
        compose.onNodeWithText("Empezá gratis").performScrollTo().performClick()
        // A three-character password is under the six-character minimum named in the expected
        // message.
        fill("Beto", "beto@club.ar", "123")
        submit("Crear cuenta")
        compose.onNodeWithText("La contraseña tiene que tener al menos 6 caracteres.").assertExists()
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun loginWithRightPasswordSignsInAndLandsOnHome() {
        // Marks onboarding as completed in the club_onboarding preferences, and that is why this
        // login is expected to land on the plan instead of onboarding. commit writes
        // synchronously, so the flag is set before the tap.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("club_onboarding", 0)
            .edit().putBoolean("completed", true).commit()
        compose.onNodeWithText("Ya tengo cuenta").performScrollTo().performClick()
        fill("ana@club.ar", "secreto1")
        submit("Ingresar")
        assertEquals("ana@club.ar", FirebaseAuth.getInstance().currentUser?.email)
        assertEquals("plan", lastScreenView())
        // Once sign-in succeeds, the login form must be gone.
        compose.onNodeWithText("Ingresar").assertDoesNotExist()
    }

    @Test
    fun loginWithWrongPasswordShowsError() {
        compose.onNodeWithText("Ya tengo cuenta").performScrollTo().performClick()
        // The right address with the wrong password must give the generic credentials error and
        // leave nobody signed in.
        fill("ana@club.ar", "incorrecta")
        submit("Ingresar")
        compose.onNodeWithText("El correo o la contraseña no son correctos.").assertExists()
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun forgotPasswordDialogOpensAndCloses() {
        compose.onNodeWithText("Ya tengo cuenta").performScrollTo().performClick()
        compose.onNodeWithText("¿Olvidaste tu contraseña?").performScrollTo().performClick()
        // The dialog's text is matched by substring. Tapping OK must dismiss it.
        compose.onNodeWithText("Escribinos", substring = true).assertExists()
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithText("Escribinos", substring = true).assertDoesNotExist()
    }
}
