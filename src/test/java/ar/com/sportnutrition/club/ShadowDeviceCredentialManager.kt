/*
 * Robolectric shadow for the platform `CredentialManager` on API 34 and up. `getCredential`
 * rebuilds each platform option as an androidx `CredentialOption` and passes them to
 * `LocalGoogleAccountProvider`. The provider's androidx response or error is converted back into
 * the platform types and handed to the caller's `OutcomeReceiver`. `clearCredentialState` reports
 * success.
 */
package ar.com.sportnutrition.club

import android.content.Context
import android.credentials.ClearCredentialStateException
import android.credentials.ClearCredentialStateRequest
import android.credentials.Credential
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialOption
import com.google.android.libraries.identity.googleid.LocalGoogleAccountProvider
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.Executor
import androidx.credentials.GetCredentialRequest as XRequest
import androidx.credentials.GetCredentialResponse as XResponse
import androidx.credentials.exceptions.GetCredentialException as XException

/**
 * The host's Credential Manager service under Robolectric, which has none: it hands requests to the
 * device's Google account provider stand-in (stubs/), as Android hands them to Play services.
 */
@Implements(value = CredentialManager::class, minSdk = 34)
class ShadowDeviceCredentialManager {
    @Implementation
    fun getCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>
    ) {
        // Each option keeps its type, retrieval and candidate-query bundles, system-provider flag
        // and allowed providers.
        val options = request.credentialOptions.map {
            CredentialOption.createFrom(it.type, it.credentialRetrievalData, it.candidateQueryData, it.isSystemProviderRequired, it.allowedProviders)
        }
        // The cancellation signal and executor are passed through unchanged, so the provider
        // decides where its callback runs.
        LocalGoogleAccountProvider(context).onGetCredential(context, XRequest(options), cancellationSignal, executor,
            object : CredentialManagerCallback<XResponse, XException> {
                override fun onResult(result: XResponse) =
                    callback.onResult(GetCredentialResponse(Credential(result.credential.type, result.credential.data)))

                // The error keeps its type string and message.
                override fun onError(e: XException) = callback.onError(GetCredentialException(e.type, e.message))
            })
    }

    @Implementation
    fun clearCredentialState(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: OutcomeReceiver<Void, ClearCredentialStateException>
    ) {
        // Success is delivered through the given executor with a null result.
        executor.execute { callback.onResult(null) }
    }
}
