/*
 * Types that the decompiled actions (ActionRunner, NavigateToTab) name: the profile's start
 * section, the profile under its older name, the sign-in step, the entry screen's camera result,
 * the form whose position a picker row sets and the food log's types under SearchActions' names.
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

class FormState {
    @JvmField
    val position: MutableIntState = mutableIntStateOf(0)
}

/** A food of the catalog as the code lookup lists it. */
typealias GoalList = LocalFood

// The food log's names in SearchActions: a chosen food, its estimate for the quantity (null when
// incomplete), the entry method, the saved meal and the recent-food write.
typealias Suggestion = LocalFood
typealias Session = NutritionTotals?
typealias EntryMode = InputMethod
typealias DishEntry = MealRecord
internal typealias ResolveTask = LoadAsyncCoroutine

val LocalFood.label: String get() = name
