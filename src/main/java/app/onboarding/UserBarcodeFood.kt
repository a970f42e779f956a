/*
 * Holds a user's barcode food: a code, a name and four per-100g values.
 */
package app.onboarding

data class UserBarcodeFood(
    val code: String,
    val name: String,
    val calories100g: Double,
    val protein100g: Double,
    val carbs100g: Double,
    val fat100g: Double,
) {
    // The names the food log and the custom-food saver read.
    val barcode: String get() = code
    val calories: Double get() = calories100g
    val kcal: Double get() = calories100g
    val protein: Double get() = protein100g
    val carbs: Double get() = carbs100g
    val fat: Double get() = fat100g
}

typealias CustomFood = UserBarcodeFood

fun parseCustomFoods(json: String) = parseFoods(json)
