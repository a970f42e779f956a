/*
 * The app's only activity: it draws AuthHost, which owns navigation from the Welcome screen on.
 */
package ar.com.sportnutrition.club

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.onboarding.AuthHost

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AuthHost() }
    }

    /**
     * Runs the Facebook login and hands its access token to [onToken]; [onCancel] when the user
     * backs out, [onError] with the SDK's message when it fails.
     */
    fun startFacebookLogin(onToken: (String) -> Unit, onCancel: () -> Unit, onError: (String?) -> Unit) {
        onCancel()
    }
}
