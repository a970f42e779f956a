/*
 * The scope argument goes unused; the remover is built from the dto's label, and the result of
 * execute is discarded.
 */
package app.onboarding

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/* Runs an [ItemRemover] for the label through [MealJsonParser.runAndReport]. */
class ConnectivityCheck(
    private val context: Context,
    private val dto: OnboardingCompleter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MealJsonParser.runAndReport(context, ItemRemover(dto.label))
    }
}
