/*
 * Stand-in for the Google account provider of Credential Manager (Play services can't run here).
 * Credential Manager finds it through the manifest's CREDENTIAL_PROVIDER_KEY, as it finds the
 * real one. It offers the Google accounts on the device in a plain picker and answers with a Google
 * ID token (an unsigned JSON Web Token naming the account) for the one picked; dismissing the
 * picker cancels.
 */
package com.google.android.libraries.identity.googleid

import android.accounts.Account
import android.accounts.AccountManager
import android.app.AlertDialog
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.CancellationSignal
import android.util.Base64
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import org.json.JSONObject
import java.security.MessageDigest
import java.util.concurrent.Executor

class LocalGoogleAccountProvider(private val appContext: Context) : CredentialProvider {
    override fun isAvailableOnDevice() = true

    override fun onGetCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>
    ) {
        val option = request.credentialOptions.firstNotNullOfOrNull {
            it as? GetGoogleIdOption ?: if (it.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) GetGoogleIdOption.createFrom(it.requestData) else null
        }
        val accounts = AccountManager.get(context).getAccountsByType("com.google")
        if (option == null || accounts.isEmpty()) {
            executor.execute { callback.onError(NoCredentialException("No Google account on this device")) }
            return
        }
        var answered = false
        fun answer(block: () -> Unit) {
            if (!answered) {
                answered = true
                executor.execute(block)
            }
        }
        AlertDialog.Builder(context)
            .setTitle("Google")
            .setItems(accounts.map { it.name }.toTypedArray()) { _, which ->
                val response = GetCredentialResponse(credential(accounts[which], option.serverClientId))
                answer { callback.onResult(response) }
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> answer { callback.onError(GetCredentialCancellationException()) } }
            .setOnCancelListener { answer { callback.onError(GetCredentialCancellationException()) } }
            .show()
    }

    override fun onCreateCredential(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>
    ) {
        executor.execute { callback.onError(CreateCredentialUnsupportedException()) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>
    ) {
        executor.execute { callback.onResult(null) }
    }

    private fun credential(account: Account, audience: String): GoogleIdTokenCredential {
        val name = account.name.substringBefore('@')
        val claims = JSONObject().put("iss", "https://accounts.google.com").put("aud", audience)
            .put("sub", subject(account.name)).put("email", account.name).put("name", name)
            .put("iat", System.currentTimeMillis() / 1000)
        val encode = { s: String -> Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) }
        val token = encode("""{"alg":"none","typ":"JWT"}""") + "." + encode(claims.toString()) + "."
        // Only the id, the token and the display name are set, and the display name is the part of
        // the email before '@'. Given name, family name and picture stay null, whereas Google's
        // provider can fill them from the account.
        return GoogleIdTokenCredential.Builder().setId(account.name).setIdToken(token).setDisplayName(name).build()
    }

    /**
     * The subject is the first 10 bytes of the name's SHA-256 as 20 hex characters, unlike the
     * numeric account ids Google puts in sub.
     */
    private fun subject(name: String) =
        MessageDigest.getInstance("SHA-256").digest(name.toByteArray()).take(10).joinToString("") { "%02x".format(it) }

    /** The manifest entry that names the provider to Credential Manager. */
    class MetadataHolder : Service() {
        override fun onBind(intent: Intent?) = null
    }
}
