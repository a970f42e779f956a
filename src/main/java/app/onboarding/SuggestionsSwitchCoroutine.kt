/*
 * The store-suggestions row's tap: flips the stored switch through flagPersister, as the profile's
 * settings row does.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SuggestionsSwitchCoroutine(
    private val context: Context,
    private val enabled: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = flagPersister(context, enabled)
}
