/*
 * Pairs a portion name with its weight in grams.
 */
package app.onboarding

data class FoodPortion(
    val name: String,
    val grams: Double,
)

typealias FoodServing = FoodPortion
