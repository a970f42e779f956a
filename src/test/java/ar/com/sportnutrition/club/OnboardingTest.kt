/*
 * Robolectric Compose tests for the onboarding questionnaire; each test starts after
 * `registerNewUser` has emptied the club store and left a fresh user on step 0. Tests then drive
 * the steps through the shared `tap` and `answerUntil` helpers. They check which step title is on
 * screen, the `ClubProfile` saved through `ProfileStore`, the notification permission request, and
 * the `completed` flag in the `club_onboarding` shared preferences.
 */
package ar.com.sportnutrition.club

import android.Manifest
import android.content.Context
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.onboarding.ClubProfile
import app.onboarding.ProfileStore
import app.onboarding.questions
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(AndroidJUnit4::class)
class OnboardingTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    private fun tap(text: String) = compose.tap(text)

    /**
     * Unlike the shared `showing`, this one asserts at once and does not wait, so it relies on
     * `tap` having already waited for idle.
     */
    private fun showing(title: String) = compose.onNodeWithText(title).assertExists()

    /** A new user registers and lands on the questionnaire's first step. */
    @Before
    fun register() = compose.registerNewUser()

    private fun answerUntil(step: Int, from: Int = 0) = compose.answerUntil(step, from)

    private fun enterBody(height: String, weight: String) = compose.enterBody(height, weight)

    /** Waits for the questionnaire's asynchronous save of [expected]. */
    private fun saved(expected: ClubProfile) {
        // The wait sits inside `runCatching`, so a timeout does not throw; the `assertEquals`
        // below then fails with both profiles in its message.
        runCatching { compose.waitUntil(10_000) { runBlocking { ProfileStore().profile(context).first() } == expected } }
        assertEquals(expected, runBlocking { ProfileStore().profile(context).first() })
    }

    @Test
    fun singleMultiAndInfoStepsAdvanceAndTheArrowGoesBack() {
        // Step 0 needs "Continuar", while the single-choice step 1 advances on its own when
        // tapped. The multiple-choice step 2 only marks the option with ☑ and needs "Continuar".
        tap("Continuar")
        tap("Mantener mi peso")
        showing(questions[2].title)
        tap("Calorías y macros")
        compose.onNodeWithText("☑", substring = true).assertExists()
        tap("Continuar")
        showing(questions[3].title)
        // This answers steps 3 to 20, entering 180 cm and 80 kg at 20, and stops on step 21; the
        // arrow then goes back to 20.
        answerUntil(21, from = 3)
        tap("‹")
        showing(questions[20].title)
    }

    @Test
    fun bodyDataComesFromThePickerAndFieldsAndIsCheckedAndSaved() {
        answerUntil(20)
        tap("Sexo")
        tap("Mujer")
        tap("Confirmar")
        tap("Edad")
        tap("31")
        tap("Confirmar")
        // 90 cm is below the 120 cm floor, so the error shows and the questionnaire stays on step
        // 20.
        enterBody("90", "80")
        tap("Continuar")
        showing("Ingresá una altura de 120 a 230 cm y un peso de 35 a 300 kg.")
        showing(questions[20].title)
        // "62,5" uses a decimal comma and is saved as 62.5 kg.
        enterBody("165", "62,5")
        tap("Continuar")
        showing(questions[21].title)
        saved(ClubProfile(31, 165, 62.5, "Mujer", "Moderada", "Mantener"))
    }

    @Test
    fun activityAndGoalAreSavedAndStep30ShowsTheirTargets() {
        answerUntil(30)
        // The pickers are untouched here, so the age and sex in the expected profile are the
        // values saved without them.
        saved(ClubProfile(30, 180, 80.0, "Hombre", "Moderada", "Mantener"))
        // Only reading 111 g as fat and 319 g as carbohydrate fits the kcal target: 144·4 + 319·4
        // + 111·9 = 2851, about 2848.
        listOf("2848", "144 g", "111 g", "319 g").forEach { showing(it) }
    }

    @Test
    fun remindersAskForPermissionAndTheAccountStepStartsSignIn() {
        // Step 34 asks for reminders; Robolectric records the permission request without answering
        // it, so the step stays on screen.
        answerUntil(34)
        tap("Permitir recordatorios")
        val activity = compose.activity
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(activity).lastRequestedPermission.requestedPermissions)
        showing(questions[34].title)
        tap("Omitir")
        tap("Ahora no")
        tap(questions[36].options[0])
        tap("Continuar")
        showing(questions[37].title)
        // Choosing email on the account step moves on to step 38.
        tap("Continuar con correo")
        showing(questions[38].title)
    }

    @Test
    fun theLastStepCompletesOnboardingAndLaterStartsOpenHome() {
        answerUntil(37)
        tap("Continuar con correo")
        tap("Continuar")
        assertTrue(context.getSharedPreferences("club_onboarding", 0).getBoolean("completed", false))
        // Home's screen_view names its tab, also on a fresh start.
        assertEquals("plan", lastScreenView())
        // The log is cleared so that `lastScreenView` can only find the screen_view of the launch
        // below.
        ShadowLog.clear()
        // The second activity is only waited on and then closed by `use`; the cleared log now
        // holds just its screen_view.
        ActivityScenario.launch(MainActivity::class.java).use { compose.waitForIdle() }
        assertEquals("plan", lastScreenView())
    }
}
