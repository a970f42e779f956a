/*
 * Adds or replaces a custom food in preferences and writes the whole list back as a JSON array of
 * code, name and nutrient values.
 */
package app.onboarding

import androidx.datastore.preferences.core.MutablePreferences
import org.json.JSONArray
import org.json.JSONObject

// Foods are matched by the digits of their code only; the stored code keeps just those digits.
internal fun MutablePreferences.saveCustomFood(food: CustomFood) {
    val others = parseCustomFoods(this[ClubDataStores.customFoodsKey] ?: "")
        .filter { it.code.filter { c -> c.isDigit() } != food.code.filter { c -> c.isDigit() } }
    // The new food is appended last with the code "1234", so the stored order is save order, not
    // sorted.
    val updated = others + food.copy(code = food.code.filter { it.isDigit() })
    val array = JSONArray()
    for (item in updated) {
        array.put(
            JSONObject()
                .put("code", item.code)
                .put("name", item.name)
                .put("kcal", item.kcal)
                .put("protein", item.protein)
                .put("carbs", item.carbs)
                .put("fat", item.fat)
        )
    }
    this[ClubDataStores.customFoodsKey] = array.toString()
}
