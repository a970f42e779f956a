/*
 * Advances a step counter between fixed values, waiting before one of the transitions.
 */
package app.onboarding

import androidx.compose.runtime.MutableIntState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Step 37 moves to 38 at once when enabled; step 32 moves to 33 after a short pause if still unchanged.
internal suspend fun advanceCursor(enabled: Boolean, step: MutableIntState) {
    when {
        step.intValue == 37 && enabled -> step.intValue = 38
        step.intValue == 32 -> {
            delay(850L)
            // Rechecked after the 850 ms delay, so a change made meanwhile is not overwritten.
            if (step.intValue == 32) step.intValue = 33
        }
    }
}

/** The step effect that runs advanceCursor. */
class DelayedCursorAdvance(private val enabled: Boolean, private val step: MutableIntState, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = advanceCursor(enabled, step)
}
