/*
 * Stores the opposite of the current flag through ProfileSettingsStore (SetEnabledCoroutine), and
 * leaves enabled itself unchanged here.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState

suspend fun flagPersister(
    context: Context,
    enabled: MutableState<Boolean>,
)
{
    val newValue = !enabled.value
    ProfileSettingsStore.setOptionEnabled(context, newValue)
}
