/*
 * Seeds onboarding data in the meal store, then suspends through three waits in order before
 * marking loading done.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.first

internal suspend fun waitForOnboardingDataLife(context: Context, loaded: MutableState<Boolean>) {
    MealJsonParser.edit(context) { it.prepareOnboarding() }
    // Each first() suspends until that PreferenceWait emits, so loaded stays false until all three
    // have.
    PreferenceWait(MealJsonParser.data(context), 1).first()
    PreferenceWait(MealJsonParser.data(context), 3).first()
    PreferenceWait(MealJsonParser.data(context), 4).first()
    loaded.value = true
}
