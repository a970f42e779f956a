/*
 * Stand-in for Firebase Auth's user (see FirebaseAuth.kt): a live view of one account kept on the device,
 * read as it is stored now, so a name set through updateProfile is what displayName returns afterwards.
 */
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import org.json.JSONObject

class FirebaseUser internal constructor(private val auth: FirebaseAuth, private val signedIn: JSONObject) {
    val uid: String = signedIn.getString("uid")
    private val account: JSONObject get() = auth.account(uid) ?: signedIn
    val email: String? get() = account.optString("email").takeIf { it.isNotEmpty() && it != "null" }
    val displayName: String? get() = account.optString("displayName").takeIf { it.isNotEmpty() && it != "null" }
    val isAnonymous: Boolean get() = false
    val providerData: List<UserInfo>
        get() = account.getJSONArray("providers").let { p -> (0 until p.length()).map { UserInfo(p.getString(it)) } }

    fun updateProfile(request: UserProfileChangeRequest): Task<Void?> =
        auth.update(uid) { it.put("displayName", request.displayName ?: JSONObject.NULL) }

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> = auth.link(uid, credential)

    /** Equal when handed out for the same stored state of one account, so a holder takes a user handed out after a change. */
    override fun equals(other: Any?) = other is FirebaseUser && other.signedIn.toString() == signedIn.toString()
    override fun hashCode() = uid.hashCode()
}

data class UserInfo(val providerId: String)

class AuthResult internal constructor(val user: FirebaseUser?, val additionalUserInfo: AdditionalUserInfo?)

class AdditionalUserInfo internal constructor(val isNewUser: Boolean)

class UserProfileChangeRequest private constructor(val displayName: String?) {
    class Builder {
        private var name: String? = null
        fun setDisplayName(name: String?) = apply { this.name = name }
        fun build() = UserProfileChangeRequest(name)
    }
}

open class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)

class FirebaseAuthUserCollisionException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)
