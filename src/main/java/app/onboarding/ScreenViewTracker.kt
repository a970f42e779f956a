/*
 * Logs a screen_view analytics event for the screen held in screenState; on Home it uses the
 * separate fallback name instead.
 */
package app.onboarding

import android.os.Bundle
import androidx.compose.runtime.MutableState

internal class ScreenViewTracker(
    private val analytics: AnalyticsTracker,
    private val screenState: MutableState<Screen>,
    private val fallbackName: MutableState<String>,
) {
    fun track() {
        val current = screenState.value
        // The name is lowercased, trimmed and cut to 40 characters, so " Perfil " becomes
        // "perfil"; a blank name produces no event.
        val raw = (if (current == Screen.Home) fallbackName.value else current.name)
            .lowercase()
            .trim()
            .take(40)
        if (raw.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putString("screen_name", raw)
            bundle.putString("screen_class", "MainActivity")
            analytics.firebaseAnalytics.logEvent("screen_view", bundle)
        }
    }
}
