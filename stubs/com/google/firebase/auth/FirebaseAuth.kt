/*
 * Stand-in for Firebase Auth (not served here): a sign-in service that keeps its accounts on the
 * device. It does the real bookkeeping the app relies on: e-mail accounts with a salted password
 * hash, accounts from Google ID tokens and Facebook access tokens, the current user, auth-state
 * listeners and Firebase's error codes, answered through Play services Tasks.
 */
package com.google.firebase.auth

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONArray
import org.json.JSONObject
import java.security.MessageDigest
import java.util.UUID

/**
 * Keeps sign-in accounts on the device in SharedPreferences, unlike Firebase Auth, which keeps
 * them on its servers. Each account is a JSON object stored under its uid inside one stored
 * string, and the signed-in uid sits under a separate key. Sign-in calls look up or create an
 * account, record it as current and post a state change to every listener on the main thread.
 */
class FirebaseAuth private constructor(private val context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("firebase_auth_local", Context.MODE_PRIVATE)
    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private val listeners = mutableListOf<AuthStateListener>()
    private val main = Handler(Looper.getMainLooper())

    val currentUser: FirebaseUser?
        get() = prefs.getString(CURRENT, null)?.let { uid -> account(uid)?.let { FirebaseUser(this, it) } }

    fun addAuthStateListener(listener: AuthStateListener) {
        listeners += listener
        main.post { if (listener in listeners) listener.onAuthStateChanged(this) }
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners -= listener
    }

    fun signOut() {
        prefs.edit().remove(CURRENT).commit()
        main.post { listeners.toList().forEach { it.onAuthStateChanged(this) } }
    }

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = answer {
        val address = checkedEmail(email)
        if (password.length < 6) throw FirebaseAuthException("ERROR_WEAK_PASSWORD", "The password must have at least 6 characters.")
        if (findBy("email", address) != null) {
            throw FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "This e-mail already belongs to an account.")
        }
        val salt = UUID.randomUUID().toString()
        val account = JSONObject().put("uid", UUID.randomUUID().toString()).put("email", address)
            .put("salt", salt).put("hash", hash(salt, password)).put("providers", JSONArray().put("password"))
            .put("created", System.currentTimeMillis())
        save(account)
        signIn(account, true)
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = answer {
        val account = findBy("email", checkedEmail(email))
            ?: throw FirebaseAuthException("ERROR_USER_NOT_FOUND", "No account has this e-mail.")
        if (!account.has("hash") || hash(account.getString("salt"), password) != account.getString("hash")) {
            throw FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is wrong.")
        }
        signIn(account, false)
    }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = answer {
        val identity = credential.identity()
        val key = credential.provider + ":" + identity.getString("sub")
        val linked = findBy("links", key)
        if (linked != null) return@answer signIn(linked, false)
        val email = identity.optString("email").takeIf { it.isNotEmpty() }
        if (email != null && findBy("email", email) != null) {
            throw FirebaseAuthUserCollisionException(
                "ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL",
                "An account with this e-mail already exists with another sign-in method."
            )
        }
        val account = JSONObject().put("uid", UUID.randomUUID().toString()).put("email", email ?: JSONObject.NULL)
            .put("displayName", identity.optString("name").ifEmpty { JSONObject.NULL })
            .put("providers", JSONArray().put(credential.provider)).put("links", JSONArray().put(key))
            .put("created", System.currentTimeMillis())
        save(account)
        signIn(account, true)
    }

    internal fun link(uid: String, credential: AuthCredential): Task<AuthResult> = answer {
        val identity = credential.identity()
        val key = credential.provider + ":" + identity.getString("sub")
        val other = findBy("links", key)
        if (other != null && other.getString("uid") != uid) {
            throw FirebaseAuthUserCollisionException("ERROR_CREDENTIAL_ALREADY_IN_USE", "This credential belongs to another account.")
        }
        val account = account(uid) ?: throw FirebaseAuthException("ERROR_USER_NOT_FOUND", "No account has this id.")
        val providers = account.getJSONArray("providers")
        if ((0 until providers.length()).any { providers.getString(it) == credential.provider }) {
            throw FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED", "This account is already linked to that provider.")
        }
        providers.put(credential.provider)
        account.put("links", (account.optJSONArray("links") ?: JSONArray()).put(key))
        save(account)
        AuthResult(FirebaseUser(this, account), AdditionalUserInfo(false))
    }

    internal fun update(uid: String, change: (JSONObject) -> Unit): Task<Void?> = answer<Void?> {
        val account = account(uid) ?: throw FirebaseAuthException("ERROR_USER_NOT_FOUND", "No account has this id.")
        change(account)
        save(account)
        null
    }

    private fun signIn(account: JSONObject, isNew: Boolean): AuthResult {
        prefs.edit().putString(CURRENT, account.getString("uid")).commit()
        main.post { listeners.toList().forEach { it.onAuthStateChanged(this) } }
        return AuthResult(FirebaseUser(this, account), AdditionalUserInfo(isNew))
    }

    private fun checkedEmail(email: String): String {
        val address = email.trim().lowercase()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(address)) {
            throw FirebaseAuthException("ERROR_INVALID_EMAIL", "The e-mail address is not valid.")
        }
        return address
    }

    private fun accounts(): JSONObject = JSONObject(prefs.getString(ACCOUNTS, "{}")!!)

    internal fun account(uid: String): JSONObject? = accounts().optJSONObject(uid)

    private fun findBy(field: String, value: String): JSONObject? {
        val all = accounts()
        return all.keys().asSequence().map { all.getJSONObject(it) }.firstOrNull { a ->
            when (val v = a.opt(field)) {
                is JSONArray -> (0 until v.length()).any { v.getString(it) == value }
                else -> v == value
            }
        }
    }

    private fun save(account: JSONObject) {
        prefs.edit().putString(ACCOUNTS, accounts().put(account.getString("uid"), account).toString()).commit()
    }

    /**
     * Runs the work on the calling thread and returns a task that has already finished with its
     * result or with the exception thrown, unlike Firebase Auth, whose tasks finish later after a
     * network round trip.
     */
    private fun <T> answer(block: () -> T): Task<T> = try {
        Tasks.forResult(block())
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    companion object {
        private const val ACCOUNTS = "accounts"
        private const val CURRENT = "current_uid"
        private var instance: FirebaseAuth? = null

        /** The running application, which the real library learns from its start-up provider. */
        private val appContext: Context
            get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

        /**
         * Takes the application from a hidden framework class rather than from the default
         * Firebase app, and builds a new instance whenever that application object differs from
         * the cached one's.
         */
        @JvmStatic
        fun getInstance(): FirebaseAuth {
            val context = appContext
            return instance?.takeIf { it.context === context } ?: FirebaseAuth(context).also { instance = it }
        }

        /** Access tokens that the Facebook stand-in issued on this device, with their profiles. */
        internal fun tokenProfiles(): SharedPreferences =
            appContext.getSharedPreferences("facebook_local_tokens", Context.MODE_PRIVATE)

        private fun hash(salt: String, password: String) =
            MessageDigest.getInstance("SHA-256").digest((salt + password).toByteArray())
                .joinToString("") { "%02x".format(it) }

        /** Reads the claims of a JSON Web Token without checking its signature. */
        internal fun claims(token: String): JSONObject {
            val part = token.split('.').getOrNull(1) ?: throw FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The token is malformed.")
            return runCatching { JSONObject(String(Base64.decode(part, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING))) }
                .getOrElse { throw FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "The token is malformed.") }
        }
    }
}
