/*
 * Maps the minified E5.O_2 to kotlinx.coroutines flows: j is Flow.first() and f channelFlow.
 */
package E5

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first

object O_2 {
    suspend fun j(flow: Flow<*>): Any? = flow.first()

    fun <T> f(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = channelFlow(block)
}
