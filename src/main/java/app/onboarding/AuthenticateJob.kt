/*
 * Publishes a LocalDb analysis of the input to the view model, with a manual fallback.
 */
package app.onboarding

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Analyzes [input] off the main thread and stores the result on [viewModel];
 * any failure but a cancellation falls back to a manual entry. Clears the analyzing flag at the end.
 */
internal suspend fun authenticate(viewModel: LoginViewModel, appContext: Context, input: String) {
    // runCatching also covers failures while constructing LocalDb, not only the lookup.
    val analysis = runCatching {
        val db = LocalDb(appContext, 1)
        withContext(Dispatchers.IO) {
            db.authenticate(input)
        }
    }.getOrElse {
        if (it is CancellationException) throw it
        FoodAnalysis(AnalysisSource.Manual)
    }
    viewModel.analysis.value = analysis
    // A null name is passed on as an empty string.
    viewModel.setFoodName(analysis.name ?: "")
    // These writes run on the caller's context after withContext has returned.
    viewModel.analyzing.value = false
}

/** The photo step of the entry screen: analyses the photo at [path] for the view model. */
internal class PhotoAnalysisTask(
    private val viewModel: LoginViewModel,
    private val context: Context,
    private val path: String,
    completion: kotlin.coroutines.Continuation<Unit>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = authenticate(viewModel, context, path)
}
