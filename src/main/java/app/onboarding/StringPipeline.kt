/*
 * Acts as a change callback: kind selects how the incoming value is converted, and the result is
 * always written to target. Most kinds pass strings through unchanged; others normalize, keep only
 * digits, cap length, or unwrap events.
 */
package app.onboarding

import androidx.compose.runtime.MutableState

class StringPipeline(val kind: Int, val target: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val value: Any? = when (kind) {
            0 -> normalizeDecimal(p1 as String)
            1 -> p1 as String
            2 -> (p1 as String).filter { it.isDigit() }.take(3)
            3 -> normalizeDecimal(p1 as String)
            4 -> p1 as String
            5 -> p1 as String
            6 -> normalizeGoal(p1 as String)
            7 -> p1 as String
            8 -> p1 as String
            9 -> p1 as String
            10 -> p1 as String
            11 -> (p1 as String).take(300)
            12 -> (p1 as String).take(500)
            13 -> p1 as String
            14 -> p1 as String
            15 -> p1 as String
            16 -> (p1 as FieldValue).text()
            17 -> p1 as Int
            // Kinds 17, 19 and 20 store an Int, 23 a Boolean and 18 the step's name, so what
            // target holds depends on kind.
            18 -> (p1 as AuthStep).name
            19 -> p1 as Int
            20 -> p1 as Int
            21 -> p1 as String
            22 -> p1 as String
            23 -> (p1 as com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse).areModulesAvailable()
            24 -> (p1 as String).filter { it.isDigit() }.take(3)
            25 -> normalizeDecimal(p1 as String)
            else -> (p1 as String).take(100)
        }
        // Writing the state notifies Compose readers of target.
        target.value = value
    }
}

/** A field edit that carries its text. */
interface FieldValue {
    fun text(): String
}

