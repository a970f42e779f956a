/*
 * Toggles a food in the recipe list: adding prepends an entry with amount 100, removing drops
 * every entry with that food's id.
 */
package app.onboarding

import androidx.compose.runtime.MutableState

class FoodEntryToggle(
    private val remove: Boolean,
    private val food: LocalFood,
    private val entries: MutableState<List<RecipeIngredient>>
) : () -> Unit {
    override fun invoke() {
        if (remove) {
            entries.value = entries.value.filterNot { it.foodId == food.id }
        } else {
            entries.value = listOf(RecipeIngredient(food.id, 100.0)) + entries.value
        }
    }
}
