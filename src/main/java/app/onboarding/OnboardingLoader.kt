/*
 * Seeds onboarding data in the meal store, then suspends through three waits in order before
 * marking loading done.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.first

internal suspend fun waitForOnboardingDataLife(context: Context, loaded: MutableState<Boolean>) {
    MealJsonParser.runAndReport(context) { GoalKeyMigration(it).migrate() }
    // Each first() suspends until that StagedFlowTransform emits, so loaded stays false until all three
    // have.
    StagedFlowTransform(MealJsonParser.createHelper(context), 1).first()
    StagedFlowTransform(MealJsonParser.createHelper(context), 3).first()
    StagedFlowTransform(MealJsonParser.createHelper(context), 4).first()
    loaded.value = true
}
