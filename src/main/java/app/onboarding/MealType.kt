/*
 * The four meals of a day, in the order of the week_* plan arrays, with their label and title
 * texts.
 */
package app.onboarding

enum class MealType(val labelRes: Int, val titleRes: Int) {
    Breakfast(R.string.meal_breakfast, R.string.meal_breakfast_title),
    Lunch(R.string.meal_lunch, R.string.meal_lunch_title),
    Snack(R.string.meal_snack, R.string.meal_snack_title),
    Dinner(R.string.meal_dinner, R.string.meal_dinner_title)
}

/** How a meal was logged; a typed text entry is a manual one. */
enum class InputMethod {
    Photo, Voice, Manual, Barcode;

    companion object {
        @JvmField
        val Text = Manual
    }
}
