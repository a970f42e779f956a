/*
 * Small actions of the onboarding questionnaire that OnboardingScreen builds by kind: the
 * permission-result callback and the picker's dismiss.
 */
package app.onboarding

import androidx.compose.runtime.MutableState

/** The notification-permission result: the step stays where it is, whatever the answer. */
class MappingFunction(kind: Int) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? = Unit
}

/** Clears the state it holds, which closes the picker sheet that the state names. */
class DeleteLambda(kind: Int, private val state: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
