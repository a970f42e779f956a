/*
 * The sign-in helpers that the decompiled auth classes call: flag setters, the activity lookup,
 * the shared font, the Firebase Task bridge, and the launchers of the Google and Facebook
 * sign-ins, which run CredentialSignInCoroutine and facebookSignIn against the given states, and
 * the Google and Facebook buttons in the compiled form that the onboarding account step calls.
 */
package app.onboarding

import android.content.Context
import P.runComposable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontFamily
import ar.com.sportnutrition.club.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun MutableState<Boolean>.setFlag(value: Boolean) {
    this.value = value
}

fun MutableState<Boolean>.resetFlag() = setFlag(false)

fun MutableState<Boolean>.clearFlag() = setFlag(false)

/** Resumes [continuation] when a Firebase task completes; see TaskCompleteResumer for the modes. */
@Suppress("UNCHECKED_CAST")
fun <T> TaskCompletionListener(continuation: CancellableContinuation<*>, mode: Int): OnCompleteListener<T> =
    TaskCompleteResumer(continuation as CancellableContinuation<Any?>, mode) as OnCompleteListener<T>

object AuthHelpers {
    @JvmField
    val fontFamily: FontFamily = SnFontFamily

    @JvmStatic
    fun findActivity(context: Context) = context.findActivity()

    @JvmStatic
    fun setFlag(state: MutableState<Boolean>, value: Boolean) = state.setFlag(value)

    @JvmStatic
    fun resetFlag(state: MutableState<Boolean>) = state.resetFlag()
}

@Suppress("UNCHECKED_CAST")
object AuthScreens {
    @JvmField
    val fontFamily: FontFamily = SnFontFamily

    /** The Google button; busy shows its progress. */
    fun actionButton(busy: Boolean, onClick: () -> Any?, composer: Composer, changed: Int) =
        composer.runComposable { GoogleButton(busy) { onClick() } }

    /** The Facebook button; busy shows its progress. */
    fun toggleButton(busy: Boolean, onClick: () -> Any?, composer: Composer, changed: Int) =
        composer.runComposable { FacebookButton(busy) { onClick() } }

    @JvmStatic
    fun setFlag(state: MutableState<*>, value: Boolean) = (state as MutableState<Boolean>).setFlag(value)

    @JvmStatic
    fun openProductsPage(context: Context) = context.openProductsPage()

    /** Runs the Google sign-in; the user lands where CredentialSignInCoroutine routes [target]. */
    @JvmStatic
    fun startGoogleSignIn(
        scope: CoroutineScope, loading: MutableState<*>, errorText: MutableState<*>, userState: MutableState<*>,
        statusText: MutableState<*>, context: Context, profileState: MutableState<*>, screen: MutableState<*>,
        pickerOpen: MutableState<*>, emailSelected: MutableState<*>, target: Screen
    ) {
        (loading as MutableState<Boolean>).value = true
        (errorText as MutableState<String?>).value = null
        scope.launch {
            CredentialSignInCoroutine(
                context, target, userState as MutableState<FirebaseUser?>, screen as MutableState<Screen>,
                pickerOpen as MutableState<Boolean>, pickerOpen, errorText, loading
            ).run()
        }
    }

    /**
     * Refreshes the account and its plan, then moves to [target]. There is no store here, so every
     * user is on the free plan.
     */
    @JvmStatic
    fun safeFetchSkuDetailsAsync(
        scope: CoroutineScope, screen: MutableState<*>, firebaseUser: MutableState<*>, syncMessage: MutableState<*>,
        deleteWasPro: MutableState<*>, context: Context, selectedPlan: MutableState<*>, isProUser: MutableState<*>,
        selectedProductId: MutableState<*>, userProfile: MutableState<*>, target: Screen
    ) {
        scope.launch {
            (firebaseUser as MutableState<FirebaseUser?>).value = FirebaseAuth.getInstance().currentUser
            (isProUser as MutableState<Boolean>).value = false
            (deleteWasPro as MutableState<Boolean>).value = false
            (selectedProductId as MutableState<String?>).value = null
            (screen as MutableState<Screen>).value = target
        }
    }

    /**
     * Runs the Facebook login of MainActivity, then facebookSignIn with its token; a cancelled
     * login ends the attempt with no error. Nothing happens while Facebook is not configured.
     */
    @JvmStatic
    fun startFacebookSignIn(
        enabled: Boolean, context: Context, loading: MutableState<*>, userState: MutableState<*>,
        errorText: MutableState<*>, statusText: MutableState<*>, scope: CoroutineScope, profileState: MutableState<*>,
        screen: MutableState<*>, pickerOpen: MutableState<*>, emailSelected: MutableState<*>, target: Screen
    ) {
        val busy = loading as MutableState<Boolean>
        val error = errorText as MutableState<String?>
        if (!enabled || busy.value) return
        val activity = context.findActivity() as? MainActivity
        if (activity == null) {
            error.value = context.getString(R.string.facebook_login_error)
            return
        }
        busy.value = true
        error.value = null
        activity.startFacebookLogin(
            { token ->
                scope.launch {
                    facebookSignIn(
                        token, context, target, userState as MutableState<FirebaseUser?>, screen as MutableState<Screen?>,
                        pickerOpen as MutableState<Boolean>, statusText as MutableState<Boolean>, error, busy
                    )
                }
            },
            { busy.value = false },
            { message ->
                error.value = message ?: context.getString(R.string.facebook_login_error)
                busy.value = false
            }
        )
    }
}
