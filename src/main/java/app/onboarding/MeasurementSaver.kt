/*
 * Keeps body measurements in preferences as one JSON array ordered by day.
 */
package app.onboarding

import androidx.datastore.preferences.core.MutablePreferences
import org.json.JSONArray
import org.json.JSONObject

// Replaces any measurement of the same day and stores the list as JSON.
internal fun MutablePreferences.saveMeasurement(entry: BodyMeasurement) {
    val others = MealJsonParser.parseMeasurements(this[ClubDataStores.progressKey] ?: "")
        .filter { it.day != entry.day }
    val array = JSONArray()
    // Sorting after the append keeps the stored order, so stored days 3 and 1 plus a new 2 are
    // saved as 1, 2, 3.
    for (measurement in (others + entry).sortedBy { it.day }) {
        array.put(
            JSONObject()
                .put("day", measurement.day)
                .put("weight", measurement.weight ?: JSONObject.NULL)
                .put("waist", measurement.waist ?: JSONObject.NULL)
                .put("hip", measurement.hip ?: JSONObject.NULL)
                .put("chest", measurement.chest ?: JSONObject.NULL)
        )
    }
    this[ClubDataStores.progressKey] = array.toString()
}

/** Saves [entry] in place of the stored measurement of its day. */
class MeasurementSaver(private val entry: BodyMeasurement, completion: kotlin.coroutines.Continuation<*>? = null) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) = prefs.saveMeasurement(entry)
}
