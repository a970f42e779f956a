/*
 * Holds one row's entered text, parsed amounts and chosen food id. Each nullable field is null
 * when that value is absent.
 */
package app.onboarding

data class VoiceFoodRowState(
    val query: String,
    val grams: String,
    val quantity: Double?,
    val detectedGrams: Double?,
    val selectedFoodId: String?,
)
