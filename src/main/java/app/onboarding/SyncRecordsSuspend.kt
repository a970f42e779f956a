/*
 * Stores a week of planned meals: the given entries replace any stored entry of the same day and
 * slot, and the others stay.
 */
package app.onboarding

import androidx.datastore.preferences.core.MutablePreferences
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.Continuation

class SyncRecordsSuspend(private val records: List<PlanEntry>, completion: Continuation<*>?) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        val kept = MealJsonParser.parseSlotEntries(prefs[planKey] ?: "")
            .filterNot { old -> records.any { it.day == old.day && it.slot == old.slot } }
        val array = JSONArray()
        (kept + records).forEach {
            array.put(JSONObject().put("id", it.id).put("day", it.day).put("slot", it.slot.name).put("name", it.name))
        }
        prefs[planKey] = array.toString()
    }
}
