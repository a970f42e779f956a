/*
 * Pairs a month label with a count; as a data class it compares by value.
 */
package app.onboarding

internal data class MonthlyUsage(
    val month: String,
    val count: Int,
)
