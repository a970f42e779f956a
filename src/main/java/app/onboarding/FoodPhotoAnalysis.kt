/*
 * Carries a photo analysis outcome: its load status plus optional description and labels.
 */
package app.onboarding

data class FoodPhotoAnalysis(
    val tier: LoadStatus,
    val description: String? = null,
    val labels: List<String> = emptyList(),
)
