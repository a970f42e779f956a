/*
 * Wraps a suspend function on MutablePreferences so it can be called as an object, passing the
 * preferences through unchanged.
 */
package app.onboarding

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Forwards the preferences to the wrapped suspend function.
 */
class FlowDelegateCoroutine(
    private val delegate: suspend (MutablePreferences) -> Unit
) {
    suspend operator fun invoke(v: MutablePreferences) {
        delegate.invoke(v)
    }
}
