/*
 * Removes the meal with the given id from the stored meals; the others stay as they are.
 */
package app.onboarding

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation

class RemoveMealSuspend(private val mealId: String, completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[mealsKey] = MealJsonParser.serializeMeals(MealJsonParser.parseMeals(prefs[mealsKey] ?: "").filterNot { it.mealId == mealId })
    }
}
