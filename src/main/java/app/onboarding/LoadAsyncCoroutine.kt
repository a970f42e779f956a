/*
 * Suspend block that puts the food's id first among the recent foods, through FoodStore.
 */
package app.onboarding

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class LoadAsyncCoroutine(
    private val context: Context,
    private val goal: GoalList
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FoodStore.addRecentFood(context, goal.id)
    }
}
