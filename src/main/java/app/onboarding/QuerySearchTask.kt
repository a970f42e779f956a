/*
 * The query search that SearchActions launches: the catalog foods matching the typed text become
 * the results, at most 12 as in the food log's own search.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuerySearchTask(
    private val context: Context,
    private val typedQuery: String,
    private val results: SnapshotStateList<LocalFood>,
    query: MutableState<String>,
    suggestions: MutableState<*>,
    selection: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val matches = withContext(Dispatchers.IO) { FoodParser.search(typedQuery, 12, loadFoodCatalog(context)) }
        results.clear()
        results.addAll(matches)
    }
}
