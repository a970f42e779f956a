/*
 * Click callback that passes the share-action string and a summary of totals against targets to
 * shareText. The summary uses the selected date as it stands when clicked.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class MessageDisplayer(private val context: Context, private val totals: DailyTotals, private val targets: NutritionTargets, private val selectedDate: MutableState<String>): () -> Unit {
    override fun invoke() {
        shareText(
            context,
            context.getString(R.string.nutrition_action_share),
            buildDaySummary(selectedDate.value, totals, targets)
        )    }

}

/** Shares the summary of [day]: the planner's day-summary action. */
fun openDaySummary(context: Context, totals: DailyTotals, targets: NutritionTargets, day: String) =
    MessageDisplayer(context, totals, targets, mutableStateOf(day))()
