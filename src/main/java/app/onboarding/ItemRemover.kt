/*
 * Rewrites the stored user recipes without any recipe whose id equals itemName, by parsing,
 * filtering and serializing them again.
 */
package app.onboarding

import androidx.datastore.preferences.core.MutablePreferences

internal class ItemRemover(private val itemName: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Every match is dropped, so duplicate ids all go.
        prefs[ClubDataStores.userRecipesKey] = serializeRecipes(ArrayList(
            parseRecipes(prefs[ClubDataStores.userRecipesKey] ?: "")
                .filterNot { it.id == itemName }
        ))
    }
}
