/*
 * Saves a valid user barcode food from the new-food form; once stored, the form stops loading and
 * says the food can be searched.
 */
package app.onboarding

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SaveFoodCoroutine(
    private val context: Context,
    private val food: UserBarcodeFood,
    private val form: FoodLogFormState,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = save()

    suspend fun save() {
        if (MealJsonParser.runAndReport(context) { it.saveCustomFood(food) }) {
            form.loadingFlag.value = false
            form.barcodeStatus = context.getString(R.string.user_food_saved)
        }
    }
}
