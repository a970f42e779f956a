/*
 * Stores food entries in preferences as one encoded list.
 */
package app.onboarding

import androidx.datastore.preferences.core.MutablePreferences

// Replaces any entry with the same id by the given one.
internal fun MutablePreferences.saveFoodEntry(entry: MealRecord) {
    val others = MealJsonParser.parseMeals(this[ClubDataStores.mealsKey] ?: "")
        .filter { it.id != entry.id }
    // The given entry is appended last, so a replaced entry moves to the end of the list.
    this[ClubDataStores.mealsKey] = MealJsonParser.serializeMeals(others + entry)
}
