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
)
