/*
 * Builds callbacks for Compose: a toggle that saves a setting in a coroutine, a disposable effect
 * body that mirrors Firebase auth into a state holder, and a text handler that changes a food's
 * amount.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each toggle launches its own coroutine in scope, so the caller never waits for updateSetting.
 */
internal fun toggleAction(scope: CoroutineScope, context: Context): (Boolean) -> Unit = { enabled ->
    scope.launch { updateSetting(context, enabled) }
}

// Keeps the user state in sync with Firebase auth while the effect is active.
internal fun authStateEffect(
    auth: FirebaseAuth,
    user: MutableState<FirebaseUser?>,
): DisposableEffectScope.() -> DisposableEffectResult = {
    val listener = FirebaseAuth.AuthStateListener { user.value = it.currentUser }
    auth.addAuthStateListener(listener)
    onDispose { auth.removeAuthStateListener(listener) }
}

// Replaces the amount of the matching food when the input parses as a number.
internal fun portionAmountAction(
    portions: MutableState<List<SelectedFood>>,
    food: SelectedFood,
): (String) -> Unit = { value ->
    val amount = value.toDoubleOrNull()
    if (amount != null) {
        // A new list is assigned rather than changed in place, and every entry sharing the foodId
        // gets the amount, so "150" turns a 100 entry into 150.0.
        portions.value = portions.value.map {
            if (it.foodId == food.foodId) SelectedFood(it.foodId, amount) else it
        }
    }
}
