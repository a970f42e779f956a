/*
 * Carries a photo analysis outcome: its load status plus optional description and labels. The
 * food's name is the description, else the first label.
 */
package app.onboarding

typealias FoodAnalysis = FoodPhotoAnalysis
typealias AnalysisSource = LoadStatus

/** Which analysis produced the result: the on-device description, image labels, or none. */
enum class LoadStatus { GeminiNano, ImageLabeling, Manual }

data class FoodPhotoAnalysis(
    val tier: LoadStatus,
    val description: String? = null,
    val labels: List<String> = emptyList(),
) {
    /** The compiled default-argument form: a null description or label list is left out. */
    constructor(tier: LoadStatus, description: String?, labels: List<String>?, mask: Int) : this(tier, description, labels ?: emptyList())

    val name: String? get() = description ?: labels.firstOrNull()
}
