/*
 * Mirrors Firebase sign-in changes into Compose state on every callback, storing anonymous users
 * as null so they look the same as signed out.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

class AuthStateListener(private val userLiveData: MutableState<FirebaseUser?>) : FirebaseAuth.AuthStateListener {
                        override fun onAuthStateChanged(auth: FirebaseAuth) {
                            val current = auth.currentUser
                            userLiveData.value = if (current?.isAnonymous == true) null else current
                        }
                    }
