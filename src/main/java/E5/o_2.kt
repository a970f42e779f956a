/*
 * Maps the minified flow operator E5.o_2(kind, flow, argument) to kotlinx.coroutines flows:
 * kind 1 catches upstream errors with the given handler, kind 4 reads the water amount stored
 * for the given day.
 */
package E5

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

@Suppress("UNCHECKED_CAST")
fun o_2(kind: Int, flow: Flow<*>, argument: Any?): Flow<Any?> = when (kind) {
    1 -> (flow as Flow<Any?>).catch { (argument as suspend (FlowCollector<Any?>, Throwable) -> Unit)(this, it) }
    4 -> flow.map { (it as Preferences)[stringPreferencesKey("water_$argument")]?.toIntOrNull() ?: 0 }
    else -> throw IllegalArgumentException("flow kind $kind")
}
