/*
 * Holds one planned meal: optional id and day, slot and name.
 */
package app.onboarding

data class PlanEntry(
    val id: String?,
    val day: String?,
    val slot: MealType,
    val name: String,
)
