/*
 * Describes a food with per-100 g nutrients and scales them to a given mass.
 */
package app.onboarding

data class LocalFood(
    val id: String,
    val name: String,
    val calories100g: Double?,
    val protein100g: Double?,
    val carbs100g: Double?,
    val fat100g: Double?,
    val fiber100g: Double?,
    val portions: List<FoodPortion>,
    val source: String,
    val verified: Boolean,
    val gtin: String?
) {
    fun nutrientsFor(mass: Double): NutritionTotals? {
        // Any missing calorie or macro value returns null; fiber is not needed.
        val baseCalories = calories100g ?: return null
        val baseProtein = protein100g ?: return null
        val baseCarbs = carbs100g ?: return null
        val baseFat = fat100g ?: return null
        // Negative mass counts as zero; 250 g gives a ratio of 2.5.
        val ratio = mass.coerceAtLeast(0.0) / 100.0
        return NutritionTotals(baseCalories * ratio, baseProtein * ratio, baseCarbs * ratio, baseFat * ratio)
    }
}
