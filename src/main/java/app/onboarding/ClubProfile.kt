/*
 * Holds a user's age, height, weight, sex, activity and goal, plus optional daily calorie and
 * macro targets, with empty defaults.
 */
package app.onboarding

data class ClubProfile(
    @JvmField val age: Int = 0,
    @JvmField val heightCm: Int = 0,
    @JvmField val weightKg: Double = 0.0,
    @JvmField val sex: String = "",
    @JvmField val activity: String = "",
    @JvmField val goal: String = "",
    @JvmField val targetCalories: Int? = null,
    @JvmField val targetProtein: Int? = null,
    @JvmField val targetCarbs: Int? = null,
    @JvmField val targetFat: Int? = null
)
