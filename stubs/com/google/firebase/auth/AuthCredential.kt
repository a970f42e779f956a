/*
 * Stand-in for Firebase Auth's provider credentials (see FirebaseAuth.kt). A Google credential
 * carries a Google ID token, whose claims name the account; a Facebook credential carries an
 * access token, which the Facebook stand-in on this device has registered with its profile.
 */
package com.google.firebase.auth

import org.json.JSONObject

open class AuthCredential internal constructor(internal val provider: String, private val token: String) {
    internal fun identity(): JSONObject = when (provider) {
        "google.com" -> FirebaseAuth.claims(token)
        else -> FacebookAuthProvider.profile(token)
    }.also { if (!it.has("sub")) throw FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The credential names no account.") }
}

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential =
        AuthCredential("google.com", idToken ?: throw IllegalArgumentException("An ID token is required"))
}

object FacebookAuthProvider {
    @JvmStatic
    fun getCredential(accessToken: String): AuthCredential = AuthCredential("facebook.com", accessToken)

    /** The profile behind an access token, as the Facebook stand-in recorded it. */
    internal fun profile(token: String): JSONObject =
        JSONObject(FirebaseAuth.tokenProfiles().getString(token, null)
            ?: throw FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The access token is not valid."))
}
