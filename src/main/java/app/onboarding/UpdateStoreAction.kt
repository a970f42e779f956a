/*
 * Toggles the food among the favourites, through FoodStore.
 */
package app.onboarding

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class UpdateStoreAction(private val context: Context, private val store: LocalFood) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    FoodStore.toggleFavorite(context, store.id)
}
}
