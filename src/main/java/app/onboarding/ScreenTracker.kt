/*
 * Reports each screen the host shows as a screen_view event, through ScreenViewTracker; on Home the
 * event takes the given fallback name.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsTracker(context: Context) {
    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
}

class ScreenTracker(context: Context) {
    private val analytics = AnalyticsTracker(context)

    fun track(screen: Screen, fallbackName: String) {
        ScreenViewTracker(analytics, mutableStateOf(screen), mutableStateOf(fallbackName)).track()
    }
}
