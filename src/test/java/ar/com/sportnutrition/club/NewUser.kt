package ar.com.sportnutrition.club

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.onboarding.ClubDataStores
import app.onboarding.ProfileStore
import app.onboarding.questions
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Rule

/** Taps the first node showing [text], scrolling to it first where it scrolls. */
fun ComposeTestRule.tap(text: String) {
    val node = onAllNodesWithText(text)[0]
    runCatching { node.performScrollTo() }
    node.performClick()
    waitForIdle()
}

/** Waits until a node shows [text]. */
fun ComposeTestRule.showing(text: String, substring: Boolean = false) =
    waitUntil(10_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

/** The editable field at [index], scrolled into view. */
fun ComposeTestRule.field(index: Int) = onAllNodes(hasSetTextAction())[index].apply { performScrollTo() }

/** The meals in the club store. */
fun storedMeals() = runBlocking { ProfileStore().mealHistory(ApplicationProvider.getApplicationContext()).first() }

/**
 * A new user registers and lands on the questionnaire's first step. The club store is emptied
 * first: its DataStore lives on between the tests of one run.
 */
fun ComposeTestRule.registerNewUser() {
    runBlocking { ClubDataStores.getClubStore(ApplicationProvider.getApplicationContext()).edit { it.clear() } }
    onNodeWithText("Empezá gratis").performScrollTo().performClick()
    val fields = onAllNodes(hasSetTextAction())
    listOf("Beto", "beto@club.ar", "clave123").forEachIndexed { i, v -> fields[i].performTextInput(v) }
    tap("Crear cuenta")
    onNodeWithText(questions[0].title).assertExists()
}

/** Answers steps [from] to [step] - 1: the first option, "Mantener mi peso" at 1, and 180 cm, 80 kg at 20. */
fun ComposeTestRule.answerUntil(step: Int, from: Int = 0) {
    for (i in from until step) {
        val question = questions[i]
        when {
            i == 1 -> tap("Mantener mi peso")
            i == 20 -> { enterBody("180", "80"); tap("Continuar") }
            i == 21 -> tap("3 o 4 días")
            i == 32 -> { mainClock.advanceTimeBy(1000); waitForIdle() }
            i == 34 -> tap("Omitir")
            i == 35 -> tap("Ahora no")
            question.options.isEmpty() -> tap("Continuar")
            question.multiple -> { tap(question.options[0]); tap("Continuar") }
            else -> tap(question.options[0].trim())
        }
    }
    onNodeWithText(questions[step].title).assertExists()
}

fun ComposeTestRule.enterBody(height: String, weight: String) {
    onAllNodes(hasSetTextAction())[0].performTextReplacement(height)
    onAllNodes(hasSetTextAction())[1].performTextReplacement(weight)
}

/** Registers, answers the whole questionnaire (targets 2848 kcal, 144 g protein) and reaches Home. */
fun ComposeTestRule.reachHome() {
    registerNewUser()
    answerUntil(37)
    tap("Continuar con correo")
    tap("Continuar")
    onAllNodesWithText("+ Agregar")[0].assertExists()
}

/** A test that begins with a new user on Home, with the tap, wait and field helpers above. */
abstract class HomeUserTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    protected val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun newUserReachesHome() = compose.reachHome()

    protected fun tap(text: String) = compose.tap(text)

    protected fun showing(text: String, substring: Boolean = false) = compose.showing(text, substring)

    protected fun field(index: Int) = compose.field(index)
}
