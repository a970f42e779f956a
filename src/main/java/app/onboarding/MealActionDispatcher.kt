/*
 * Dispatcher for repository writes that does not wait for them. kind decides which repository call
 * runs and what type the argument is cast to. Each call is launched in the captured scope, so
 * invoke returns before the write finishes. An argument of the wrong type throws
 * ClassCastException at the cast, before anything is launched.
 */
package app.onboarding

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MealActionDispatcher(
    private val scope: CoroutineScope,
    private val repository: AppRepository,
    private val context: Context,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val item = p1 as MealRecord
                scope.launch { repository.saveMealAndUpdateSlot(context, item) }
            }
            1 -> {
                val item = p1 as UserProfile
                scope.launch { repository.saveProfile(context, item) }
            }
            2 -> {
                val item = p1 as WeightEntry
                scope.launch { repository.saveProgress(context, item) }
            }
            3 -> {
                val item = p1 as UserProfile
                scope.launch { repository.deleteMealAndUpdateSlot(context, item) }
            }
            4 -> {
                val item = p1 as UserProfile
                scope.launch { repository.resetDayMeal(item) }
            }
            else -> {
                val item = p1 as WeightEntry
                scope.launch { repository.deleteProgress(context, item) }
            }
        }
    }
}
