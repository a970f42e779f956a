/*
 * Saves a composition through RecipeStore and closes the dialog when that reports success.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/* Saves a recipe of the trimmed name and its parts; a true result closes the dialog. */
class RecipeSaveCoroutine(
    private val context: Context,
    private val name: MutableState<String>,
    private val parts: MutableState<List<CompositionPart>>,
    private val dialogVisible: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Name and parts are read when the coroutine runs, not when it was launched, so any edits
        // made before that point are included.
        val saved: Boolean = RecipeStore.save(
            context,
            OnboardingCompleter(name.value.trim(), parts.value),
        )
        // A false result leaves the dialog visible.
        if (saved) {
            dialogVisible.value = false
        }
    }
}
