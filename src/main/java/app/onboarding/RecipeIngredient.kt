/*
 * One recipe line: a food identifier paired with its weight in grams.
 */
package app.onboarding

data class RecipeIngredient(val foodId: String, val grams: Double)
