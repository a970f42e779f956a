/*
 * Shifts this source by minus its offset, so an offset of 4 shifts by -4: a new step starts at
 * the top.
 */
package app.onboarding

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun ScrollState.awaitResume() {
    scrollBy(0f - value)
}

/** The step effect that runs awaitResume on the screen's scroll state. */
class DelayUntilResumeJob(private val source: ScrollState, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = source.awaitResume()
}
