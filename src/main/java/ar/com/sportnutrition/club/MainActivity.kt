/*
 * The app's only activity: it draws AuthHost, which owns navigation from the Welcome screen on, and
 * runs the Facebook login that AuthHost asks for.
 */
package ar.com.sportnutrition.club

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.onboarding.ActivityBinding
import app.onboarding.AuthHost
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LocalFacebookLogin
import com.facebook.login.LoginResult

class MainActivity : ComponentActivity() {
    private val binding = ActivityBinding(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ML Kit starts from its own provider, which nothing merges here.
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(applicationContext)
        setContent { AuthHost() }
    }

    @Deprecated("Facebook's login answers through the activity result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!binding.helper.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Runs the Facebook login and hands its access token to [onToken]; [onCancel] when the user
     * backs out, [onError] with the SDK's message when it fails.
     */
    fun startFacebookLogin(onToken: (String) -> Unit, onCancel: () -> Unit, onError: (String?) -> Unit) {
        LocalFacebookLogin.logIn(this, getString(2131820713), binding.helper, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) = onToken(result.accessToken.token)
            override fun onCancel() = onCancel()
            override fun onError(error: FacebookException) = onError(error.message)
        })
    }
}
