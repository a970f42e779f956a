/*
 * The scope argument goes unused; the recipe is removed by its id, and the result of the removal
 * is discarded.
 */
package app.onboarding

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/* Deletes the recipe through [RecipeStore]. */
class RecipeDeleteCoroutine(
    private val context: Context,
    private val dto: OnboardingCompleter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RecipeStore.delete(context, dto)
    }
}
