/*
 * Packs four onboarding callbacks into one function object: constructors fill kind and up to three
 * captured values, and invoke casts those values back and dispatches on kind. Kinds 0 and 3 run
 * InfoCard or InputField inside runComposable, kind 1 passes a remembered click handler to
 * M.S_2.e, and kind 2 launches ModelSetupCoroutine from a day string and an integer.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import P.runComposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Holds several two-argument callbacks in one class; kind selects which one runs.
class ActionHolder : (Any?, Any?) -> Any? {
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(changed: Int, label: String, value: String, detail: String) {
        // The changed argument is not stored; kind 0 keeps only the three strings that invoke
        // passes to InfoCard.
        kind = 0
        first = label
        second = value
        third = detail
    }

    /**
     * Used for kinds 1 and 2; any kind other than 0, 1 or 2 falls through to the InputField branch
     * of invoke.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(label: String, onValueChange: (String) -> Unit, value: String, changed: Int) {
        // Value goes into second and the callback into third, matching the casts in the else
        // branch of invoke.
        kind = 3
        first = label
        third = onValueChange
        second = value
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                composer.runComposable { InfoCard(first as String, second as String, third as String) }
            }
            1 -> {
                val composer = p1 as Composer
                // p2 is the change mask: when its low two bits equal 2 (for example 6 and 3 gives
                // 2) and the composer is skipping, the whole group is skipped.
                if (((p2 as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val onSelect = first as Function1<*, *>
                    val record = second as MealRecord
                    val changed = composer.changed(onSelect) or composer.changed(record)
                    var onClick = composer.rememberedValue()
                    // The handler is rebuilt only when onSelect or record changed or nothing has
                    // been remembered yet, so recompositions otherwise reuse the cached instance.
                    if (changed || onClick == Composer.Empty) {
                        onClick = OnboardingActionLambda(onSelect, record, third as MutableState<*>, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    M.S_2.e(onClick as () -> Unit, null, false, null, null, null, composableLambda10, composer, 805306368, 510)
                }
            }
            2 -> {
                val day = p1 as String
                val value = p2 as Int
                (first as CoroutineScope).launch { ModelSetupCoroutine(second as AppRepository, third as Context, day, value)() }
            }
            else -> {
                (p1 as Composer).runComposable { InputField(first as String, third as (String) -> Unit, second as String) }
            }
        }
        // Every branch returns Unit; for kind 2 this happens before the launched coroutine
        // finishes.
        return Unit
    }
}
