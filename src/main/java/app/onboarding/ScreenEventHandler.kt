/*
 * Packs three unrelated screen callbacks into one (Any?) -> Unit type. Each constructor fixes kind
 * and stores its arguments in the shared untyped fields, and invoke casts both the argument and
 * those fields back according to kind. Which field holds which value depends on the constructor,
 * so a branch only works with the constructor that sets its kind.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
internal class ScreenEventHandler : (Any?) -> Unit {

    // Selects the invoke() branch: 0 schedule toggle, 1 meal edit, 2 scan result.
    private val kind: Int
    private val state: MutableState<*>
    private val extra: Any?
    private val source: Any?
    private val target: Any?

    constructor(
        descriptionState: MutableState<*>,
        methodState: MutableState<*>,
        dayState: MutableState<*>,
        screenState: MutableState<*>
    ) {
        // Meal-edit wiring: the branch copies a MealRecord's description, input method and day
        // into the entry form and then switches the screen.
        kind = 1
        state = descriptionState
        extra = methodState
        source = dayState
        target = screenState
    }

    constructor(
        context: Context,
        coroutineScope: CoroutineScope,
        timeState: MutableState<*>,
        resultState: MutableState<*>
    ) {
        kind = 0
        source = context
        target = coroutineScope
        state = timeState
        extra = resultState
    }

    constructor(
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit,
        context: Context,
        loadingState: MutableState<*>
    ) {
        kind = 2
        target = onSuccess
        extra = onError
        source = context
        state = loadingState
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val enabled = p1 as Boolean
                // The time state must hold a Triple with an Int hour second and a Number minute
                // third; any other shape fails the cast with ClassCastException.
                val hour = (state.value as Triple<*, *, *>).second as Int
                val minute = ((state.value as Triple<*, *, *>).third as Number).toInt()
                val context = source as Context
                // The schedule change is launched in the captured scope, so the toggle returns at
                // once; it is saved and scheduled as the profile's reminder switch does.
                (target as CoroutineScope).launch { ProfileSettingsStore.setReminder(context, enabled, hour, minute) }
            }
            1 -> {
                val meal = p1 as MealRecord
                (state as MutableState<String>).value = meal.description
                (extra as MutableState<InputMethod>).value = meal.via
                (source as MutableState<String>).value = meal.day
                (target as MutableState<Screen>).value = Screen.EditMeal
            }
            else -> {
                val barcode = p1 as Barcode
                (state as MutableState<Boolean>).value = false
                // Loading is cleared before either callback fires. A barcode without a raw value
                // goes to onError with a resource string instead of to onSuccess.
                val message = barcode.rawValue
                if (message != null) {
                    (target as (String) -> Unit).invoke(message)
                } else {
                    (extra as (String) -> Unit).invoke((source as Context).getString(R.string.club_create_error))
                }
            }
        }
    }
}
