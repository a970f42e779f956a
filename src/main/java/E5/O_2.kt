/*
 * Maps the minified E5.O_2 to kotlinx.coroutines flows: j is Flow.first().
 */
package E5

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

object O_2 {
    suspend fun j(flow: Flow<*>): Any? = flow.first()
}
