/*
 * Clears stored sign-in credential state through Credential Manager and catches any exception, so
 * failures never reach the caller.
 */
package app.onboarding

import android.content.Context
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager

suspend fun credentialClearer(context: Context)
{

    runCatching {
        val cm = CredentialManager.create(context)
        cm.clearCredentialState(ClearCredentialStateRequest())
    }
}
