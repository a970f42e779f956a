/*
 * Stand-in for Facebook's login screen and server (neither can run here). It offers the Facebook
 * account on the device in a plain dialog; on "Continuar" it issues an access token for it,
 * records the token's profile where the Firebase stand-in checks tokens, and answers through the
 * SDK's callback manager, as Facebook's login activity does. Dismissing the dialog cancels.
 */
package com.facebook.login

import android.accounts.AccountManager
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import org.json.JSONObject
import java.security.MessageDigest
import java.util.Date
import java.util.UUID

/**
 * Unlike Facebook's login, where Facebook issues the user id and token, here the id is the first 8
 * bytes of the account name's SHA-256 in hex, and the token is a random UUID kept in private
 * preferences. With no account, RESULT_FIRST_USER falls to the else branch, so onError fires
 * without a dialog. The answered flag lets only the first reply through.
 */
object LocalFacebookLogin {
    private const val REQUEST_CODE = 0xfb0
    private const val EXTRA_TOKEN = "access_token"

    fun logIn(activity: Activity, appId: String, callbackManager: CallbackManagerImpl, callback: FacebookCallback<LoginResult>) {
        val permissions = setOf("email", "public_profile")
        callbackManager.registerCallback(REQUEST_CODE) { resultCode, data ->
            val token = data?.getStringExtra(EXTRA_TOKEN)
            when {
                resultCode == Activity.RESULT_OK && token != null -> {
                    val user = data.getStringExtra("user_id")
                    val accessToken = AccessToken(token, appId, user!!, permissions, null, null, AccessTokenSource.WEB_VIEW, null, null, null)
                    callback.onSuccess(LoginResult(accessToken, null, permissions, emptySet()))
                }
                resultCode == Activity.RESULT_CANCELED -> callback.onCancel()
                else -> callback.onError(FacebookException("No Facebook account on this device"))
            }
            true
        }
        val account = AccountManager.get(activity).getAccountsByType("com.facebook.auth.login").firstOrNull()
        if (account == null) {
            callbackManager.onActivityResult(REQUEST_CODE, Activity.RESULT_FIRST_USER, null)
            return
        }
        var answered = false
        fun answer(resultCode: Int, data: Intent?) {
            if (!answered) {
                answered = true
                callbackManager.onActivityResult(REQUEST_CODE, resultCode, data)
            }
        }
        AlertDialog.Builder(activity)
            .setTitle("Facebook")
            .setMessage("Continuar como ${account.name}")
            .setPositiveButton("Continuar") { _, _ ->
                val userId = MessageDigest.getInstance("SHA-256").digest(account.name.toByteArray())
                    .take(8).joinToString("") { "%02x".format(it) }
                val token = UUID.randomUUID().toString()
                activity.getSharedPreferences("facebook_local_tokens", Context.MODE_PRIVATE).edit().putString(
                    token,
                    JSONObject().put("sub", userId).put("email", account.name).put("name", account.name.substringBefore('@'))
                        .put("issued", Date().time).toString()
                ).commit()
                answer(Activity.RESULT_OK, Intent().putExtra(EXTRA_TOKEN, token).putExtra("user_id", userId))
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> answer(Activity.RESULT_CANCELED, null) }
            .setOnCancelListener { answer(Activity.RESULT_CANCELED, null) }
            .show()
    }
}
