/*
 * Suspend block that hands ActionRunner a SaveListWithoutItemJob built from the goal's id.
 */
package app.onboarding

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class LoadAsyncCoroutine(
    private val context: Context,
    private val goal: GoalList
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val action = SaveListWithoutItemJob(goal.id, null)
        ActionRunner.run(context, action)
    }
}
