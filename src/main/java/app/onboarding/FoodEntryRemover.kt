/*
 * Stores food entries in preferences as one encoded list.
 */
package app.onboarding

import androidx.datastore.preferences.core.MutablePreferences

// Replaces any entry with the same id by the given one.
internal fun MutablePreferences.saveFoodEntry(entry: FoodEntry) {
    val others = parseFoodEntries(this[ClubDataStores.foodEntriesKey] ?: "")
        .filter { it.id != entry.id }
    // The given entry is appended last, so a replaced entry moves to the end of the list.
    this[ClubDataStores.foodEntriesKey] = encodeFoodEntries(others + entry)
}
