/*
 * Puts value ahead of the stored recent-food list, with earlier copies of value
 * removed, and saves it as JSON.
 */
package app.onboarding

import androidx.datastore.preferences.core.MutablePreferences
import org.json.JSONArray

internal suspend fun MutablePreferences.saveListWithoutItem(value: String) {
    val new = listOf(value)
    val old = MealJsonParser.parseStringList(this[ClubDataStores.foodRecentKey] ?: "").filterNot { it == value }
    // Keeps at most 20 entries.
    val all = (new + old).take(20).distinct()
    this[ClubDataStores.foodRecentKey] = JSONArray(all).toString()
}
