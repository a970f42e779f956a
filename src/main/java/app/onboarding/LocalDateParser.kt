/*
 * Parses the selected date in ISO year-month-day form and builds that week's plan. runCatching
 * catches any parse or build exception, and nothing is returned.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import java.time.LocalDate

suspend fun localDateParser(repo: PlanRepository, context: Context, selectedDate: MutableState<String>)
{


    runCatching {
        val date = LocalDate.parse(selectedDate.value)
        val plan = repo.buildWeekPlan(context, date)
        plan
    }

}
