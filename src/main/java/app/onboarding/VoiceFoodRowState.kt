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
) {
    // The food log's names for the spoken food, its count and its total weight.
    val name: String get() = query
    val portions: Double? get() = quantity
    val totalGrams: Double? get() = detectedGrams
}

typealias DiaryFood = VoiceFoodRowState
