/*
 * Gate run before meal entry opens for a day and input method. It sends the user to the paywall
 * when the day already has four meals, or when a photo or voice entry would exceed the monthly AI
 * count. Otherwise it stores the method and day, resets the counter and reset states, and opens
 * Screen.Entry.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import java.time.LocalDate
import java.time.YearMonth

internal class MethodDayUsageHandler(
    private val context: Context,
    private val mealsState: MutableState<List<MealRecord>>,
    private val screenState: MutableState<Screen>,
    private val methodState: MutableState<InputMethod>,
    private val dayState: MutableState<String>,
    private val countState: MutableState<Int>,
    private val resetState: MutableState<String?>
) : (InputMethod, String) -> Unit {

    override fun invoke(method: InputMethod, day: String) {
        // Límite de 4 por día + cuota mensual de IA de foto/voz (20/mes).
        val count = mealsState.value.count { it.day == day }
        if (count >= 4) {
            screenState.value = Screen.Paywall
            return
        }
        if (method == InputMethod.Photo || method == InputMethod.Voice) {
            val prefs = context.getSharedPreferences("club_monthly_ai_usage", Context.MODE_PRIVATE)
            val month = YearMonth.from(LocalDate.now()).toString()
            var aiUsed = prefs.getInt("count", 0)
            // The stored count only counts for the current month: when the saved month string
            // differs from the current YearMonth, it is treated as zero here without being written
            // back.
            if (prefs.getString("month", null) != month) aiUsed = 0
            if (aiUsed >= 20) {
                screenState.value = Screen.Paywall
                return
            }
        }
        methodState.value = method
        dayState.value = day
        countState.value = 0
        resetState.value = null
        screenState.value = Screen.Entry
    }
}
