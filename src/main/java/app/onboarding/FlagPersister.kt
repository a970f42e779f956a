/*
 * Runs SetEnabledCoroutine with the opposite of the current flag, and leaves enabled itself
 * unchanged here.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.MutablePreferences

suspend fun flagPersister(
    context: Context,
    enabled: MutableState<Boolean>,
)
{
    val newValue = !enabled.value
    MealJsonParser.runAndReport(context,   SetEnabledCoroutine(newValue, null) as suspend (MutablePreferences) -> Unit)
}
