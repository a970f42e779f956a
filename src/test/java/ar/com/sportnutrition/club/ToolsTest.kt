/*
 * Compose tests of the coach, social feed, account card, shopping list, fasting timer and plan
 * screens, each starting from a new user on Home through `HomeUserTest`. Some tests seed the club
 * DataStore first. Several recreate the activity to show that data survives, and screen changes
 * are checked through `lastScreenView`. Labels without literal text are read from string resources
 * by id.
 */
package ar.com.sportnutrition.club

import android.accounts.Account
import android.accounts.AccountManager
import android.app.AlertDialog
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.onboarding.ClubDataStores
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(AndroidJUnit4::class)
class ToolsTest : HomeUserTest() {
    /**
     * The message goes into the first editable field and is sent with the "Enviar" button.
     */
    private fun ask(question: String) {
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(question)
        compose.onNodeWithContentDescription("Enviar").performClick()
    }

    @Test
    fun theCoachAnswersFromTheLocalData() {
        runBlocking {
            // One weight is seeded so the coach has a stored weight to report.
            ClubDataStores.getClubStore(context).edit { it[ClubDataStores.progressKey] = """[{"day":"2026-12-01","weight":79.5}]""" }
        }
        tap("Coach")
        showing("¡Hola! Soy tu coach. Preguntame por tus calorías, proteínas o comidas.")
        compose.onNodeWithContentDescription("Enviar").performClick()
        // Sending with an empty field adds no message: only the greeting contains "Preguntame".
        assertEquals(1, compose.onAllNodesWithText("Preguntame", substring = true).fetchSemanticsNodes().size)
        ask("¿Cuántas calorías comí?")
        // 2848 kcal is the goal saved by the onboarding in `reachHome`.
        showing("Tu meta guardada es 2848 kcal", substring = true)
        ask("¿Cómo va mi peso?")
        // The stored 79.5 is written with a decimal comma, followed by its day.
        showing("Tu último peso guardado es 79,5 kg (2026-12-01).", substring = true)
        ask("Contame mi plan")
        showing("2848 kcal, 144 g de proteína", substring = true)
        ask("hola")
        showing("Mis respuestas usan esos datos locales", substring = true)
    }

    @Test
    fun theCoachShortcutsOpenProgressPlanAndEntry() {
        // Each shortcut leaves the coach, so the lambda reopens it every time before clicking the
        // clickable node at `index` and returning the screen reached.
        val shortcut = { index: Int ->
            tap("Coach")
            showing("¡Hola! Soy tu coach. Preguntame por tus calorías, proteínas o comidas.")
            compose.onAllNodes(hasClickAction())[index].performClick()
            compose.waitForIdle()
            lastScreenView()
        }
        // The list is built left to right, so the shortcuts are clicked in the order 1, 2, 0.
        assertEquals(listOf("progress", "plan", "entry"), listOf(shortcut(1), shortcut(2), shortcut(0)))
    }

    @Test
    fun aPostIsPublishedNewestFirstAndStays() {
        tap("Social")
        tap("+")
        tap("Publicar")
        // With nothing typed, the composer titled "Nueva publicación" is still shown after
        // "Publicar".
        showing("Nueva publicación")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Primera")
        tap("Publicar")
        showing("¡Publicado!")
        tap("OK")
        tap("+")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Segunda")
        tap("Publicar")
        tap("OK")
        // Both posts must come back from storage after recreation.
        compose.activityRule.scenario.recreate()
        tap("Social")
        val posts = compose.onAllNodesWithText("Primera").fetchSemanticsNodes().single().boundsInRoot.top
        // A smaller top bound means higher on screen, so the second post is listed above the
        // first.
        assertTrue(compose.onAllNodesWithText("Segunda").fetchSemanticsNodes().single().boundsInRoot.top < posts)
        tap("Grupos")
        showing("Todavía no hay grupos.")
    }

    @Test
    fun theAccountCardLinksFacebookAndSignsOut() {
        // A Facebook-type device account is added so the link dialog has one to offer.
        shadowOf(AccountManager.get(context)).addAccount(Account("beto@club.ar", "com.facebook.auth.login"))
        tap("Funciones")
        showing("beto@club.ar")
        showing("Beto")
        tap("Vincular Facebook")
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The link button disappears once the link has completed.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Vincular Facebook").fetchSemanticsNodes().isEmpty() }
        assertTrue(FirebaseAuth.getInstance().currentUser!!.providerData.any { it.providerId == "facebook.com" })
        tap("Cerrar sesión")
        showing("Empezá gratis")
        assertNull(FirebaseAuth.getInstance().currentUser)
        // A fresh launch after sign-out also opens on the welcome screen.
        ActivityScenario.launch(MainActivity::class.java).use { compose.waitForIdle() }
        assertEquals("welcome", lastScreenView())
    }

    @Test
    fun theShoppingListKeepsItsItemsAndChecks() {
        tap("Funciones")
        tap("Lista de compras")
        // The add label is read by resource id; the same label opens entry and then adds each
        // typed item.
        val add = context.getString(2131820993)
        tap(add)
        listOf("Yerba", "Pan").forEach { compose.onAllNodes(hasSetTextAction())[0].performTextInput(it); tap(add) }
        // Clicking the node whose content description contains "Yerba" checks that item.
        compose.onNode(hasContentDescription("Yerba", substring = true)).performClick()
        // Clicking the second node with this resource text removes the second item, as the absence
        // of "Pan" after recreation shows.
        compose.onAllNodesWithText(context.getString(2131821005))[1].performClick()
        compose.activityRule.scenario.recreate()
        tap("Lista de compras")
        // The formatted description for "Yerba" appears once the list has reloaded after
        // recreation.
        compose.waitUntil(10_000) {
            compose.onAllNodesWithContentDescription(context.getString(2131821012, "Yerba")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Pan").assertDoesNotExist()
        // Only one item, and so only one node with that text, is left.
        assertEquals(1, compose.onAllNodesWithText(context.getString(2131821005)).fetchSemanticsNodes().size)
    }

    @Test
    fun theFastingTimerRunsAndKeepsTheLastFast() {
        tap("Funciones")
        tap("Ayuno")
        tap(context.getString(2131820995))
        // The test clock moves 2 seconds between the two timer taps.
        compose.mainClock.advanceTimeBy(2000)
        tap(context.getString(2131820994))
        showing(context.getString(2131820998))
        compose.activityRule.scenario.recreate()
        tap("Ayuno")
        // The same resource text still shows after recreation, so the last fast is kept.
        showing(context.getString(2131820998))
    }

    @Test
    fun plansAskBeforeThePaywallAndItsCloseGoesOnUntilHome() {
        tap("Funciones")
        tap("Novedades")
        showing("Pronto vas a ver acá las novedades del club.")
        tap("Novedades")
        tap("Acerca de")
        showing("Los cálculos son orientativos.", substring = true)
        tap("Acerca de")
        tap("Planes")
        tap("Desbloquear")
        // The plans card asks for confirmation before opening the paywall.
        tap(context.getString(R.string.premium_dialog_confirm))
        assertEquals("paywall", lastScreenView())
        // The first clickable node on the paywall closes it and leads to the retention screen,
        // then the meal tutorial, then Home.
        compose.onAllNodes(hasClickAction())[0].performClick()
        compose.waitForIdle()
        assertEquals("retention", lastScreenView())
        tap("Empezar")
        assertEquals("mealtutorial", lastScreenView())
        tap("Continuar")
        showing("+ Agregar")
    }
}
