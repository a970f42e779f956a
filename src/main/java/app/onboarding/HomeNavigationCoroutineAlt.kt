/*
 * Saves the meal record through ActionRunner. After a successful save of a photo or voice entry,
 * it cleans up through ClubRepository. It then moves the onboarding flow to the Home step.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * A coroutine that handles the home navigation process asynchronously.
 */
class HomeNavigationCoroutineAlt(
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

        // Update current screen
        currentScreen.value = OnboardingStep.Home
    }
}
