/*
 * Types that the decompiled actions (ActionRunner, NavigateToTab) name: the profile's start
 * section, the profile under its older name, the sign-in step, the entry screen's camera result
 * the form whose position a picker row sets, and the food entry's view model.
 */
package app.onboarding

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

enum class MealPlan { Plan, Progress, Settings }

typealias UserProfile = ClubProfile
typealias AuthStep = Screen
typealias ProfileState = MealPlan
typealias ItemRef = LocalFood

/** The path of the photo that the camera saved for the entry being logged. */
typealias CameraResult = String?

/** The food entry being logged: its search, nutrient texts, photo and analysis. */
class LoginViewModel {
    val cameraResult: MutableState<CameraResult> = mutableStateOf(null)
    val queryState: MutableState<String> = mutableStateOf("")
    val loadingFlag: MutableState<Boolean> = mutableStateOf(false)
    var title: String = ""
    var errorMessage: String? = null
    val amountText: MutableState<String> = mutableStateOf("")
    val caloriesText: MutableState<String> = mutableStateOf("")
    val proteinText: MutableState<String> = mutableStateOf("")
    val carbsText: MutableState<String> = mutableStateOf("")
    val fatText: MutableState<String> = mutableStateOf("")
    val photoPath: MutableState<String?> = mutableStateOf(null)
    val analysis: MutableState<FoodAnalysis?> = mutableStateOf(null)
    val analyzing: MutableState<Boolean> = mutableStateOf(false)

    fun setFoodName(name: String) {
        title = name
    }
}

class FormState {
    @JvmField
    val position: MutableIntState = mutableIntStateOf(0)
}

/** A food of the catalog as the code lookup lists it. */
typealias GoalList = LocalFood

val LocalFood.label: String get() = name
