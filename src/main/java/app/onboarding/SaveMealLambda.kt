/*
 * Launched to log a meal: it saves the record and moves to Home when the save succeeds.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

typealias AppRepository = ClubRepository

class SaveMealLambda(
    private val repository: AppRepository,
    private val context: Context,
    private val meal: MealRecord,
    private val screen: MutableState<Any?>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) =
        saveMealAndGoHome(repository, context, meal, screen as MutableState<OnboardingStep>)
}
