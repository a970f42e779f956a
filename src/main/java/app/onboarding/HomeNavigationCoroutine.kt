/*
 * Saves the meal record through ActionRunner. After a successful save of a photo or voice entry,
 * it cleans up through ClubRepository.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * A coroutine that handles the home navigation process asynchronously.
 */
class HomeNavigationCoroutine(
    private val repository: AppRepository,
    private val context: Context,
    private val viewModel: MealRecord,
    private val selectedType: MutableState<InputMethod>,
    private val currentScreen: MutableState<OnboardingStep>
) {
    suspend operator fun invoke(): Unit {
        if (MealJsonParser.saveMeal(context, viewModel)) {
            // Only photo and voice input are cleaned up after a successful save
            if (selectedType.value in setOf(InputMethod.Photo, InputMethod.Voice)) {
                ClubRepository.consumeMonthlyAiQuota(context)
            }
        }
        // The screen switches to Home whether or not the save succeeded.
        currentScreen.value = OnboardingStep.Home
    }
}
