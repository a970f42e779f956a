/*
 * The name under which EmailSignInTask imports the Firebase Task bridge (app.onboarding
 * TaskCompleteResumer).
 */
package callbacks

import app.onboarding.TaskCompletionListener
import com.google.android.gms.tasks.OnCompleteListener
import kotlinx.coroutines.CancellableContinuation

fun <T> TaskListener(continuation: CancellableContinuation<*>, mode: Int): OnCompleteListener<T> =
    TaskCompletionListener(continuation, mode)
