/*
 * Suspends until each of three StagedFlowTransform views of the parser's data flow, built with 2,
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
    StagedFlowTransform(MealJsonParser.createHelper(context), 2).first()
    StagedFlowTransform(MealJsonParser.createHelper(context), 4).first()
    StagedFlowTransform(MealJsonParser.createHelper(context), 7).first()

    done.value = true
}
