/*
 * Click callback that passes the share-action string and a summary of totals against targets to
 * shareText. The summary uses the selected date as it stands when clicked.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState

class MessageDisplayer(private val context: Context, private val totals: DailyTotals, private val targets: NutritionTargets, private val selectedDate: MutableState<String>): () -> Unit {
    override fun invoke() {
        shareText(
            context,
            context.getString(R.string.nutrition_action_share),
            buildDaySummary(selectedDate.value, totals, targets)
        )    }

}
