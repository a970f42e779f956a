/*
 * Checks the plan home screen: the tab bar, the day planner with its targets and streak, the water
 * counter, sharing the day summary, the protein tip, the free-tier limits that lead to the
 * paywall, and confirmed deletion. Meals are written straight through MealJsonParser.saveMeal
 * rather than through the form, so each test starts from a known log. The assertions expect
 * targets of 2848 kcal and 144 g of protein for the setup this suite runs under.
 */
package ar.com.sportnutrition.club

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.onboarding.InputMethod
import app.onboarding.MealJsonParser
import app.onboarding.MealRecord
import app.onboarding.MealType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale

@RunWith(AndroidJUnit4::class)
class HomeTest : HomeUserTest() {
    private val today = LocalDate.now()

    /** Logs a meal through the app's save path. */
    private fun logMeal(name: String, day: LocalDate = today, kcal: Double = 500.0, protein: Double = 30.0) = runBlocking {
        // The name is passed as both the id and the description. Every logged meal is a lunch with
        // 60 g of carbohydrate and 10 g of fat.
        MealJsonParser.saveMeal(context, MealRecord(name, name, InputMethod.Manual, null, day.toString(), MealType.Lunch, "1", kcal, protein, 60.0, 10.0))
    }

    /**
     * Robolectric hands back and removes the next intent the app started, so each call sees a
     * different launch.
     */
    private fun nextActivity(): Intent = shadowOf(compose.activity.application).nextStartedActivity

    @Test
    fun homeOpensOnThePlanAndTheBarOpensEachTab() {
        assertEquals("plan", lastScreenView())
        tap("Social")
        // The + button is taken as the sign that the social tab is showing.
        compose.onNodeWithText("+").assertExists()
        assertEquals("social", lastScreenView())
        tap("Coach")
        showing("¡Hola! Soy tu coach. Preguntame por tus calorías, proteínas o comidas.")
        tap("Plan")
        showing("+ Agregar")
    }

    @Test
    fun thePlannerShowsTheSelectedDayAgainstTheTargets() {
        logMeal("Milanesa")
        logMeal("Fideos", today.minusDays(1))
        // Only today's meal counts, so protein reads 30 of 144 g and calories 500.
        showing("30 / 144 g")
        compose.onNodeWithText("de 2848 kcal").assertExists()
        compose.onNodeWithText("500").assertExists()
        // Meals on today and yesterday give a streak of 2.
        compose.onNodeWithContentDescription("Racha 2").assertExists()
        compose.onNodeWithText("Hoy").assertExists()
        // ‹ moves to the previous week and selects its Monday, where today's meal is absent.
        tap("‹")
        compose.onNodeWithText("Lunes").assertExists()
        compose.onNodeWithText("Milanesa").assertDoesNotExist()
        tap("›")
        // › returns to this week's Monday, which is labelled Hoy only when today is a Monday.
        compose.onNodeWithText(if (today.dayOfWeek == DayOfWeek.MONDAY) "Hoy" else "Lunes").assertExists()
        val label = today.dayOfWeek.getDisplayName(TextStyle.FULL, Locale("es", "AR")) + " " + today.dayOfMonth
        // The day chip is found by its Spanish (Argentina) weekday name and day number, and
        // tapping it selects today again.
        compose.onNodeWithContentDescription(label).performClick()
        compose.onNodeWithText("Hoy").assertExists()
        compose.onNodeWithText("Milanesa").performScrollTo().assertExists()
    }

    @Test
    fun waterGoesUpAndDownNeverBelowZeroAndStaysAfterARestart() {
        tap("+ Vaso")
        showing("Vasos: 1")
        tap("+ Vaso")
        showing("Vasos: 2")
        tap("− Vaso")
        showing("Vasos: 1")
        // Today counts as a water day while its glass count is above zero.
        showing("Días con agua esta semana: 1")
        compose.activityRule.scenario.recreate()
        // The count survives activity recreation.
        showing("Vasos: 1")
        tap("− Vaso")
        showing("Vasos: 0")
        tap("− Vaso")
        // A second decrement at zero keeps 0, and the week's water days drop to 0 because today
        // has no glasses left.
        showing("Días con agua esta semana: 0")
        compose.onNodeWithText("Vasos: 0").assertExists()
    }

    @Test
    fun theDaySummaryIsSharedWithItsTotals() {
        logMeal("Milanesa")
        showing("500")
        tap("Resumen del día")
        // Sharing goes out as a chooser that wraps the send intent, and that inner intent's
        // EXTRA_TEXT holds the summary.
        val chooser = nextActivity()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The summary must start with today's ISO date and show consumed calories against the
        // target.
        assertTrue(text, "Resumen del $today" in text && "Calorías: 500 kcal / 2848 kcal" in text && "Proteínas: 30 g" in text)
    }

    @Test
    fun theProteinTipShowsTheMissingGramsAndOpensTheStore() {
        logMeal("Milanesa")
                // 144 g target minus the meal's 30 g leaves 114 g missing.
                showing("Te faltan 114 g de proteína hoy: sumá una porción.")
        tap("Abrir tienda")
        // The tip's button must start an activity for the store's protein category address.
        assertEquals("https://tienda.example/categoria/proteinas/", nextActivity().dataString)
    }

    /** Opens the add-meal sheet on the Monday before this week and picks [tiles]. */
    private fun addOnLastMonday(vararg tiles: String) {
        // ‹ selects the previous week's Monday, which has no meals logged.
        tap("‹")
        tap("+ Agregar")
        tiles.forEach { tap(it) }
    }

    @Test
    fun aMethodOpensEntryUnderTheFreeLimits() {
        // Four meals today are expected to use up the free allowance, so a further search entry
        // shows the paywall.
        repeat(4) { logMeal("Comida $it") }
        showing("Comida 3")
        tap("+ Agregar")
        tap("Buscar")
        assertEquals("paywall", lastScreenView())
        // Records 20 AI uses for the current month, stored as the YearMonth text under month and
        // the number under count.
        context.getSharedPreferences("club_monthly_ai_usage", 0).edit()
            .putString("month", YearMonth.now().toString()).putInt("count", 20).commit()
        // Empezar gratis is tapped to leave the paywall before the next attempt.
        tap("Empezar gratis")
        addOnLastMonday("Voz")
        assertEquals("paywall", lastScreenView())
        tap("Empezar gratis")
        addOnLastMonday("Escanear", "Foto")
        // With the month's AI uses at 20, voice and photo entry must hit the paywall even on a day
        // without meals.
        assertEquals("paywall", lastScreenView())
        tap("Empezar gratis")
        addOnLastMonday("Buscar")
        // Search counts no AI use, so on that empty day it must reach the entry screen.
        assertEquals("entry", lastScreenView())
    }

    @Test
    fun deletingAMealAsksFirst() {
        logMeal("Milanesa")
        showing("Milanesa")
        tap("Eliminar")
        // Cancel on the confirmation must keep the meal.
        tap("Cancel")
        compose.onNodeWithText("Milanesa").assertExists()
        tap("Eliminar")
        compose.onAllNodes(hasText("Eliminar") and hasClickAction()).onLast().performClick()
        // Removal can finish after the tap returns, so the test polls for up to ten seconds until
        // the meal is gone.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Milanesa").fetchSemanticsNodes().isEmpty() }
        assertEquals(emptyList<MealRecord>(), storedMeals())
    }
}
