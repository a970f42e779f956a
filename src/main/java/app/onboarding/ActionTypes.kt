/*
 * Types that the decompiled actions (ActionRunner, NavigateToTab) name: the profile's start
 * section, the profile under its older name, the sign-in step and the entry screen's camera result.
 */
package app.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

enum class MealPlan { Plan, Progress, Settings }

typealias UserProfile = ClubProfile
typealias AuthStep = Screen
typealias ProfileState = MealPlan
typealias ItemRef = LocalFood

/** The path of the photo that the camera saved for the entry being logged. */
typealias CameraResult = String?

class LoginViewModel {
    val cameraResult: MutableState<CameraResult> = mutableStateOf(null)
}
