/*
 * Shows the Credential Manager Google account picker, then exchanges the returned Google ID token
 * for a Firebase sign-in. It suspends until Firebase finishes.
 */
package app.onboarding

import android.app.Activity
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.suspendCancellableCoroutine

object GoogleSignInHelper {

    suspend fun signInWithGoogle(activity: Activity): FirebaseUser {
        // Any Google account on the device is offered, not only ones already authorized.
        // Auto-select is off, so the user always picks. The server client id comes from the app's
        // default_web_client_id resource.
        val option = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(activity.getString(R.string.default_web_client_id))
            .setAutoSelectEnabled(false)
            .build()

        val request = GetCredentialRequest.Builder()
            .addCredentialOption(option)
            .build()

        val response = CredentialManager.create(activity).getCredential(activity, request)
        // Any credential that is not a CustomCredential stops here with an IllegalStateException.
        val credential = response.credential as? CustomCredential
            ?: error("Google devolvió un tipo de credencial no compatible")
        // Only the Google ID token credential type can be parsed by createFrom below; any other
        // custom type is rejected.
        if (credential.type != "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
            throw IllegalArgumentException("Google devolvió una credencial no compatible")
        }

        val googleCredential = GoogleIdTokenCredential.createFrom(credential.data)
        // Only the ID token is passed; the access token is null.
        val firebaseCredential = GoogleAuthProvider.getCredential(googleCredential.idToken, null)
        // Bridges the Firebase Task into the coroutine through TaskCompletionListener. Cancelling
        // the coroutine does not stop the sign-in task itself.
        return suspendCancellableCoroutine { continuation ->
            FirebaseAuth.getInstance().signInWithCredential(firebaseCredential)
                .addOnCompleteListener(TaskCompletionListener(continuation, 1))
        }
    }
}
