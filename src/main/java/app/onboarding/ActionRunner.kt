/*
 * Dispatches on caseId to one of several small UI actions over two captured values whose types
 * depend on the case: assigning into a MutableState, invoking a callback, sharing a weight
 * summary, or choosing a start screen. Every case returns Unit except case 9, which returns a new
 * state.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.firebase.auth.FirebaseAuth
import java.time.LocalDate
import java.util.Locale

class ActionRunner(val caseId: Int, val capturedC: Any?, val capturedB: Any?) : Function0<Any> {
    /**
     * Reorders arguments so the state lands in capturedB, the slot the assignment cases write to.
     */
    constructor(state: MutableState<*>, capturedC: Any?, caseId: Int) : this(caseId, capturedC, state)

    override fun invoke(): Any {
        when (caseId) {
            0 -> (capturedB as MutableState<MealPlan?>).value = capturedC as MealPlan?
            1 -> (capturedB as MutableState<UserProfile?>).value = capturedC as UserProfile?
            2 -> {
                val c = capturedC as Context
                val title = c.getString(R.string.club_share_title)
                val body = buildString {
                    append("Magro · Mi progreso\n")
                    // Entries without kg are dropped and the rest are ordered by date; an empty
                    // result yields a fixed message instead of a list.
                    val pts = (capturedB as List<WeightEntry>).filter { it.weight != null }.sortedBy { it.day }
                    // Weights print with one decimal in the es-AR locale, so 72.46 appears as
                    // 72,5.
                    if (pts.isEmpty()) append("Todavía no hay pesos registrados.")
                    else pts.forEach { append("\n").append(it.day).append(": ").append(String.format(Locale.forLanguageTag("es-AR"), "%.1f", it.weight)).append(" kg") }
                }
                shareText(c, title, body)
            }
            3 -> (capturedC as (String) -> Unit).invoke(capturedB as String)
            4 -> (capturedC as ((AuthStep) -> Unit)).invoke(capturedB as AuthStep)
            5 -> (capturedB as MutableState<ProfileState>).value = capturedC as ProfileState
            6 -> { val c = capturedC as LoginViewModel; val v = capturedB as CameraResult; c.cameraResult.value = v }
            7 -> (capturedB as MutableState<MealRecord?>).value = capturedC as MealRecord?
            8 -> (capturedB as MutableState<String?>).value = capturedC as String?
            9 -> { val u = (capturedC as FirebaseAuth).currentUser; val next = if (u != null && !u.isAnonymous) { val done = (capturedB as Context).getSharedPreferences("club_onboarding", Context.MODE_PRIVATE).getBoolean("completed", false); if (done) Screen.Home else Screen.Onboarding } else Screen.Welcome; return mutableStateOf(next) }
            10 -> { val today = LocalDate.now().toString(); (capturedB as MutableState<String>).value = today; (capturedC as MutableState<Screen>).value = Screen.Recipes }
            // Matches by id, so every ingredient sharing the captured one's id is removed.
            11 -> { val s = capturedB as MutableState<List<Ingredient>>; s.value = s.value.filter { it.foodId != (capturedC as Ingredient).foodId } }
            else -> (capturedC as (ItemRef) -> Unit).invoke(capturedB as ItemRef)
        }
        return Unit
    }
}
