/*
 * Inside a DataStore edit, toggles one value in the JSON list of favourite foods stored under
 * ClubDataStores.foodFavoritesKey. The value is added if absent and removed if present.
 */
package app.onboarding

import androidx.datastore.preferences.core.MutablePreferences
import org.json.JSONArray

/**
 * Toggles [value] in the stored list of favourite foods.
 */
class FavoriteFoodToggle(
    private val value: String
) {
    suspend fun update(preferences: MutablePreferences): Any? {
        val favoritesKey = ClubDataStores.foodFavoritesKey

        val storedFavorites = preferences[favoritesKey]
        val favorites = MealJsonParser.parseStringList(storedFavorites ?: "")

        favorites.let {
            // toMutableSet keeps insertion order and drops duplicates. For example, stored
            // ["a","b"] with value "a" becomes ["b"], and with value "c" becomes ["a","b","c"].
            val set = favorites.toMutableSet()

            // Toggle the favourite
            if (!set.add(value)) {
                set.remove(value)
            }

            val list = set.toList()

            // Update data store
            val json = JSONArray(list.toMutableSet().toList()).toString()
            // Writing into the passed MutablePreferences only takes effect as part of the
            // enclosing edit.
            preferences[favoritesKey] = json
        }
        return Unit
    }
}
