/*
 * Suspend block that records the suggested food among the recent foods. Only after that call returns
 * does it copy the suggestion name into the view model's title and subtitle, set a status message
 * and clear loadingFlag.
 */
package app.onboarding

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class LoadMessageCoroutine(
    private val context: Context,
    private val suggestion: LocalFood,
    private val viewModelRef: LoginViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FoodStore.addRecentFood(context, suggestion.id)
        val label = suggestion.name
        viewModelRef.title = label
        // Appends the name to a non-blank subtitle, otherwise replaces it.
        viewModelRef.subtitle = if (viewModelRef.subtitle.isNotBlank()) "${viewModelRef.subtitle}, $label" else label
        viewModelRef.errorMessage = context.getString(R.string.club_profile_loading)
        viewModelRef.loadingFlag.value = false
    }
}
