package app.onboarding

/**
 * Holds a spoken food query with an optional quantity and gram amount.
 */
data class VoiceFoodRequest(
    val query: String,
    val quantity: Double?,
    val grams: Double?,
) {
    val name: String get() = query
    val count: Double? get() = quantity
}

typealias ParsedFood = VoiceFoodRequest
