/*
 * The club DataStore's read-error handler: a file that cannot be read counts as empty
 * preferences, any other error goes on to the collector.
 */
package errors

import android.content.Context
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException
import kotlin.coroutines.Continuation

class ReadErrorHandler(private val context: Context, completion: Continuation<*>?) :
    suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        if (error is IOException) collector.emit(emptyPreferences()) else throw error
    }
}
