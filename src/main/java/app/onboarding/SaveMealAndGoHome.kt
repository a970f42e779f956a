/*
 * Saves a meal record and switches the onboarding step to Home only when the save reports success.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState

suspend fun saveMealAndGoHome(repo: ClubRepository, context: Context, text: MealRecord, step: MutableState<OnboardingStep>)
{

    val ok = MealJsonParser.saveMeal(context, text)
    if (ok) {
        step.value = OnboardingStep.Home
    }
}
