/*
 * Holds a user's age, height, weight, sex, activity and goal, plus optional daily calorie and
 * macro targets, with empty defaults.
 */
package app.onboarding

data class ClubProfile(
    val age: Int = 0,
    val heightCm: Int = 0,
    val weightKg: Double = 0.0,
    val sex: String = "",
    val activity: String = "",
    val goal: String = "",
    val targetCalories: Int? = null,
    val targetProtein: Int? = null,
    val targetCarbs: Int? = null,
    val targetFat: Int? = null
)
