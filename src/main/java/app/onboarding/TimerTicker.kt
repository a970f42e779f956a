/*
 * Stamps the current time into last each second until something else brings remaining to zero or
 * below.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun timerTicker(remaining: MutableState<Long>, last: MutableState<Long>)
{

    while (remaining.value > 0)
    {
        val now = System.currentTimeMillis()
        last.value = now
        delay(1000)
    }
}
