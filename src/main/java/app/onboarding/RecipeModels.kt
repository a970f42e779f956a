/*
 * The model names that the recipe, nutrient and barcode-food code uses for classes declared
 * elsewhere, and the user's recipe.
 */
package app.onboarding

typealias Ingredient = RecipeIngredient
typealias NutritionTotals = FoodNutrients
typealias NutritionEntry = UserBarcodeFood

data class LocalRecipe(val id: String, val name: String, val ingredients: List<Ingredient>) {
    /** A new recipe, as the recipes screen builds it. */
    constructor(name: String, items: List<Ingredient>) : this(java.util.UUID.randomUUID().toString(), name, items)

    val items: List<Ingredient> get() = ingredients
}

typealias Recipe = LocalRecipe
typealias RecipeItem = RecipeIngredient
typealias OnboardingCompleter = LocalRecipe
typealias CompositionPart = RecipeIngredient
