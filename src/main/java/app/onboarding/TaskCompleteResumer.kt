/*
 * Bridges a Firebase Task completion into a suspended coroutine, resuming the given continuation
 * with either a value or an exception. Both branches check isActive first, so a completion that
 * arrives after the coroutine was canceled or already resumed is dropped instead of resuming it
 * again.
 */
package app.onboarding

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.CancellableContinuation

// Mode 0 resumes with Unit once the profile is saved; any other mode resumes with the signed-in user.
class TaskCompleteResumer(
    private val continuation: CancellableContinuation<Any?>,
    private val mode: Int
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        when (mode) {
            0 -> {
                if (continuation.isActive) {
                    if (task.isSuccessful) continuation.resumeWith(Result.success(Unit))
                    else continuation.resumeWith(Result.failure(task.exception ?: IllegalStateException("No se pudo guardar el perfil de la cuenta")))
                }
            }
            else -> {
                if (continuation.isActive) {
                    // The result is read only after success; a successful task whose AuthResult or
                    // user is null still resumes with the fallback failure, since its exception is
                    // then absent.
                    val user: FirebaseUser? = if (task.isSuccessful) (task.result as AuthResult?)?.user else null
                    if (task.isSuccessful && user != null) continuation.resumeWith(Result.success(user))
                    else continuation.resumeWith(Result.failure(task.exception ?: IllegalStateException("Firebase no devolvió un usuario autenticado")))
                }
            }
        }
    }
}
