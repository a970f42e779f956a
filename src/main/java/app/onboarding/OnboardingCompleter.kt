/*
 * Suspends until each of three PreferenceValueFlow views of the parser's data flow, built with 2,
 * 4 and 7, emits once, in that order, then sets done.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.first

suspend fun onboardingCompleter(
    repository: PlanRepository,
    context: Context,
    club: PlanRepository,
    done: MutableState<Boolean>,
)
{
    PreferenceValueFlow(MealJsonParser.dataFlow(context), 2).first()
    PreferenceValueFlow(MealJsonParser.dataFlow(context), 4).first()
    PreferenceValueFlow(MealJsonParser.dataFlow(context), 7).first()

    done.value = true
}
