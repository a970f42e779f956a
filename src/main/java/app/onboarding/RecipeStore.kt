/*
 * The user's recipes in the club store (user_recipes_json), and what the recipes screen asks of
 * the catalog: the catalog itself, a recipe's summed macros, sharing a recipe, the empty-state art
 * and an ingredient's macros.
 */
package app.onboarding

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences

object RecipeStore {
    fun observe(context: Context) = context.clubStore.data

    suspend fun save(context: Context, recipe: Recipe) = MealJsonParser.runAndReport(context) {
        it[userRecipesKey] = serializeRecipes(ArrayList(parseRecipes(it[userRecipesKey] ?: "") + recipe))
    }

    suspend fun delete(context: Context, recipe: Recipe) = MealJsonParser.runAndReport(context, ItemRemover(recipe.id))
}

val Preferences.recipes: List<Recipe> get() = parseRecipes(this[userRecipesKey] ?: "")

object ScanRepository {
    fun loadFoodCatalog(context: Context) = app.onboarding.loadFoodCatalog(context)

    /**
     * The recipe's summed macros, or null for a recipe that is not kept (a blank name, no ingredient,
     * or one outside 1..2000 g) and when one ingredient is not a verified catalog food.
     */
    fun summarize(recipe: Recipe, foods: List<LocalFood>) =
        if (recipe.name.isBlank() || recipe.items.isEmpty() || recipe.items.any { it.grams !in 1.0..2000.0 }) null
        else computeRecipeMacros(recipe, foods)

    fun shareRecipe(context: Context, recipe: Recipe, foods: List<LocalFood>, summary: NutritionTotals?) {
        val lines = recipe.items.mapNotNull { item -> foods.firstOrNull { it.id == item.foodId }?.let { "• ${it.name}: ${item.grams.toInt()} g" } }
        val total = summary?.let { "\n${it.calories.toInt()} kcal · P ${it.protein.toInt()} g · C ${it.carbs.toInt()} g · G ${it.fat.toInt()} g" } ?: ""
        shareText(context, context.getString(R.string.common_share), recipe.name + "\n" + lines.joinToString("\n") + total)
    }

    @Composable
    fun Illustration(lightRes: Int, darkRes: Int, modifier: Modifier) = ThemedImage(lightRes, darkRes, modifier)

    val buttonBrush get() = PrimaryButtonBrush
}

/** An ingredient's calories and macros per 100 g. */
@Composable
fun IngredientMacros(food: LocalFood, modifier: Modifier, color: Color) = Text(
    food.nutrientsFor(100.0)?.let { "100 g: ${it.calories.toInt()} kcal · P ${it.protein.toInt()} g · C ${it.carbs.toInt()} g · G ${it.fat.toInt()} g" } ?: "",
    modifier, color = color, fontSize = 10.sp
)
