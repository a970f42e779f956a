/*
 * Creates a Firebase email-and-password account and then sets its display name, suspending the
 * caller until each Firebase task completes. A failed creation ends the call with an exception.
 * The profile step waits for completion but never fails the call.
 */
package app.onboarding

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.UserProfileChangeRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object AccountCreator {
    /**
     * Crea la cuenta en Firebase Auth y guarda el nombre en el perfil del usuario.
     */
    @JvmStatic
    suspend fun createAccount(name: String, email: String, password: String): FirebaseUser {
        val createTask = FirebaseAuth.getInstance()
            .createUserWithEmailAndPassword(email.trim(), password)
        // Fails with the task's exception, or with an IllegalStateException when there is none, if
        // the task did not succeed or returned no user.
        val user = suspendCancellableCoroutine<FirebaseUser> { continuation ->
            createTask.addOnCompleteListener { result ->
                val created = if (result.isSuccessful) result.result?.user else null
                if (created != null) {
                    continuation.resume(created)
                } else {
                    continuation.resumeWithException(
                        result.exception ?: IllegalStateException("No se pudo crear la cuenta.")
                    )
                }
            }
        }

        val profileUpdate = UserProfileChangeRequest.Builder()
            .setDisplayName(name.trim())
            .build()
        val updateTask = user.updateProfile(profileUpdate)
        suspendCancellableCoroutine<Unit> { continuation ->
            updateTask.addOnCompleteListener { continuation.resume(Unit) }
        }

        // Falls back to the created user when no current user is reported.
        return FirebaseAuth.getInstance().currentUser ?: user
    }
}
