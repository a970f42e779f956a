/*
 * Runs one guarded request that returns a Play Services Task and routes its outcome to callbacks.
 * The inFlight flag blocks overlapping calls and is cleared on every exit path, whether the
 * request throws at once or its task succeeds, is canceled or fails. Both failure paths sort
 * errors the same way: recoverable ones call onRetry, those matched by hasStatusCode200 also clear
 * savingFlag before the rejection message, and all others show a save-failure message.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.Task

class AuthAttempt(
    private val inFlight: MutableState<Boolean>,
    private val request: () -> Task<*>,
    private val onSuccess: (Any?) -> Unit,
    private val onMessage: (String) -> Unit,
    private val context: Context,
    private val onRetry: () -> Unit,
    private val savingFlag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A second call while a request is still pending is ignored.
        if (inFlight.value) return
        inFlight.value = true
        // Catches exceptions thrown before any task exists, so they get the same handling as task
        // failures.
        val t = runCatching { request() }
        t.onSuccess { task ->
            task
                .addOnSuccessListener { result ->
                    inFlight.value = false
                    onSuccess(result)
                }
                .addOnCanceledListener {
                    inFlight.value = false
                    // Cancellation is treated as retryable.
                    onRetry()
                }
                .addOnFailureListener { error ->
                    inFlight.value = false
                    if (FoodParser.isRecoverableError(error)) {
                        onRetry()
                    } else if (FoodParser.hasStatusCode200(error)) {
                        savingFlag.value = false
                        onMessage(context.getString(R.string.club_onboarding_account_rejected_by_firebase))
                    } else {
                        onMessage(context.getString(R.string.club_onboarding_result_couldnt_save_profile))
                    }
                }
        }.onFailure { error ->
            inFlight.value = false
            if (FoodParser.isRecoverableError(error)) {
                onRetry()
            } else if (FoodParser.hasStatusCode200(error)) {
                savingFlag.value = false
                onMessage(context.getString(R.string.club_onboarding_account_rejected_by_firebase))
            } else {
                onMessage(context.getString(R.string.club_onboarding_result_couldnt_save_profile))
            }
        }
    }
}
