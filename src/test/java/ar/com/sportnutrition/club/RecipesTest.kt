/*
 * Compose tests of the recipe screen, starting from Home after the full onboarding of `reachHome`.
 * `createRecipe` builds one recipe through the editor and checks its computed totals before
 * saving. Tests then check what `RecipeStore` and the meal history keep, the share intent, and how
 * adding a recipe to the day counts towards the meals allowed before the paywall opens.
 */
package ar.com.sportnutrition.club

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.onboarding.InputMethod
import app.onboarding.MealJsonParser
import app.onboarding.MealRecord
import app.onboarding.MealType
import app.onboarding.RecipeStore
import app.onboarding.recipes
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class RecipesTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun newUserOpensRecipes() {
        compose.reachHome()
        tap("+ Agregar")
        tap("Recetas")
        // Opening Recipes reports screen_view "recipes", read back from the analytics log.
        assertEquals("recipes", lastScreenView())
    }

    private fun tap(text: String) = compose.tap(text)

    private fun showing(text: String) = compose.showing(text)

    private fun field(index: Int) = compose.field(index)

    private fun storedRecipes() = runBlocking { RecipeStore.observe(context).first().recipes }

    /** A new recipe of 100 g of banana and 50 g of oats. */
    private fun createRecipe(name: String) {
        tap("Nueva receta")
        field(0).performTextInput(name)
        field(1).performTextInput("banana")
        tap("Agregar")
        // The search field is reused for the second ingredient, so its text is replaced rather
        // than appended to.
        field(1).performTextReplacement("avena")
        tap("Agregar")
        // `performTextInput` appends, so the fourth field is cleared first. "50." with a trailing
        // dot must still be read as 50 g.
        field(3).performTextReplacement("")
        field(3).performTextInput("50.")
        // Banana at 100 g plus oats at 50 g give these totals; the stored meal later shows the
        // unrounded 278.5 kcal.
        showing("Total: 278 kcal · P 7.7 g · C 56.7 g · G 3.6 g")
        tap("Guardar receta")
        showing("Banana · 100 g")
    }

    @Test
    fun aRecipeIsCreatedSharedAndDeleted() {
        createRecipe("Desayuno de avena")
        compose.onNodeWithText("Avena arrollada · 50 g").assertExists()
        // After recreation the recipe is still listed, so it was read back from `RecipeStore`.
        compose.activityRule.scenario.recreate()
        showing("Desayuno de avena")
        tap("Compartir")
        val chooser = shadowOf(compose.activity.application).nextStartedActivity
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text starts with the recipe name and lists each ingredient with its grams.
        assertTrue(text, text.startsWith("Desayuno de avena") && "Banana: 100 g" in text && "278 kcal" in text)
        tap("Quitar")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Desayuno de avena").fetchSemanticsNodes().isEmpty() }
        assertTrue(storedRecipes().isEmpty())
    }

    @Test
    fun aRecipeWithoutIngredientsIsNotSaved() {
        tap("Nueva receta")
        field(0).performTextInput("Vacía")
        // With no ingredient, no total line is shown.
        compose.onNodeWithText("Total:", substring = true).assertDoesNotExist()
        tap("Guardar receta")
        // Saving is refused: the editor stays open and nothing is stored.
        compose.onNodeWithText("Guardar receta").assertExists()
        assertTrue(storedRecipes().isEmpty())
    }

    @Test
    fun aRecipeAddedToTheDayIsItsLunchUnderTheDailyLimit() {
        createRecipe("Licuado")
        tap("Agregar al día")
        showing("+ Agregar")
        val meal = storedMeals().single()
        // The portion is the ingredients' sum, 100 g + 50 g = 150 g, and the meal goes into the
        // Lunch slot for today.
        assertEquals(listOf("Licuado", "150 g", LocalDate.now().toString(), MealType.Lunch), listOf(meal.description, meal.portion, meal.day, meal.slot))
        assertEquals(278.5, meal.calories!!, 0.01)
        repeat(3) {
            // Three 1 kcal snacks are written straight to the meal store, making four meals today
            // with the recipe.
            runBlocking { MealJsonParser.saveMeal(context, MealRecord("m$it", "Comida", InputMethod.Manual, null, LocalDate.now().toString(), MealType.Snack, "1", 1.0, 1.0, 1.0, 1.0)) }
        }
        // Home shows the saved meals, so the screen has picked up the store change.
        showing("Comida")
        tap("+ Agregar")
        tap("Recetas")
        showing("Licuado")
        tap("Agregar al día")
        // With four meals already logged today, adding the recipe again opens the paywall instead.
        assertEquals("paywall", lastScreenView())
    }
}
