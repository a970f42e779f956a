/*
 * Converts meal records, string lists, plan entries and progress points between JSON text and
 * model objects, and edits the club DataStore while publishing each outcome on errorSink. The
 * parsers never throw: malformed input yields an empty list, and missing or unknown fields fall
 * back to defaults. saveMeal reads the stored meal array inside runAndReport's edit block, appends
 * the record and reserializes the whole list. runAndReport sets or clears the shared error message
 * after every edit.
 */
package app.onboarding

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import errors.ReadErrorHandler
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import org.json.JSONObject

/**
 * JSON serialization for meal log entries.
 */
object MealJsonParser {
    private val errorChannel = MutableStateFlow<String?>(null)
    /** Emits transient error messages from failed DataStore operations. */
    val errorSink: StateFlow<String?> = errorChannel

    fun serializeMeals(list: List<MealRecord>): String {
        val jsonArr = JSONArray()
        // Sorts by the day string, so ISO dates such as LocalDate.toString() output order newest
        // first. The sort is stable, so meals on the same day keep their input order.
        list.sortedByDescending { it.day }.forEach { m ->
            jsonArr.put(JSONObject()
                .put("id", m.mealId).put("description", m.description).put("method", m.method.name)
                .put("photoPath", m.photoPath ?: JSONObject.NULL).put("day", m.day)
                .put("slot", m.slot.name).put("portion", m.portion)
                .put("calories", m.calories ?: JSONObject.NULL)
                .put("protein", m.protein ?: JSONObject.NULL)
                .put("carbs", m.carbs ?: JSONObject.NULL)
                .put("fat", m.fat ?: JSONObject.NULL))
        }
        return jsonArr.toString()
    }

    /**
     * One malformed element, or a non-array string, makes runCatching return an empty list for the
     * whole input rather than skipping just that entry.
     */
    fun parseMeals(str: String): List<MealRecord> = runCatching {
        JSONArray(str).let { jsonArr -> (0 until jsonArr.length()).map { i ->
            val o = jsonArr.getJSONObject(i)
            // Unknown method and slot names become Text and Lunch. A photoPath stored as JSON null
            // comes back from optString as the text "null" and is mapped to null here. A record
            // without an id gets a fresh random UUID on every parse.
            MealRecord(
                mealId = o.optString("id", UUID.randomUUID().toString()),
                description = o.optString("description"),
                method = runCatching { InputMethod.valueOf(o.optString("method")) }.getOrDefault(InputMethod.Text),
                photoPath = o.optString("photoPath").takeIf { it.isNotBlank() && it != "null" },
                day = o.optString("day", LocalDate.now().toString()),
                slot = runCatching { MealType.valueOf(o.optString("slot")) }.getOrDefault(MealType.Lunch),
                portion = o.optString("portion"),
                calories = optFiniteDouble("calories", o),
                protein = optFiniteDouble("protein", o),
                carbs = optFiniteDouble("carbs", o),
                fat = optFiniteDouble("fat", o))
        }}
    }.getOrElse { emptyList() }

    /**
     * Blank entries are dropped, and duplicates collapse to their first occurrence, so
     * ["a","","a","b"] becomes [a, b].
     */
    fun parseStringList(str: String): List<String> = runCatching {
        JSONArray(str).let { jsonArr -> (0 until jsonArr.length())
            .map { i -> jsonArr.optString(i) }.filter { it.isNotBlank() }.distinct() }
    }.getOrElse { emptyList() }

    /**
     * A missing id, day or name becomes an empty string because optString defaults to empty. An
     * unknown slot becomes Lunch.
     */
    fun parseSlotEntries(str: String): List<PlanEntry> = runCatching {
        JSONArray(str).let { jsonArr -> (0 until jsonArr.length()).map { i ->
            jsonArr.getJSONObject(i).let { o -> PlanEntry(
                id = o.optString("id"), day = o.optString("day"),
                slot = runCatching { MealType.valueOf(o.optString("slot")) }.getOrDefault(MealType.Lunch),
                name = o.optString("name"))
            }
        }}
    }.getOrElse { emptyList() }

    /**
     * A missing day becomes an empty string. Any error anywhere in the array discards all
     * measurements.
     */
    fun parseMeasurements(str: String): List<ProgressPoint> = runCatching {
        JSONArray(str).let { jsonArr -> (0 until jsonArr.length()).map { i ->
            jsonArr.getJSONObject(i).let { o -> ProgressPoint(
                day = o.optString("day"), weight = optFiniteDouble("weight", o),
                waist = optFiniteDouble("waist", o), hip = optFiniteDouble("hip", o),
                chest = optFiniteDouble("chest", o))
            }
        }}
    }.getOrElse { emptyList() }

    /** Saves a meal record; reports an error when the save was cancelled. */
    suspend fun saveMeal(context: Context, record: MealRecord): Boolean {
        // Set inside the edit block so the duplicate check and the write see the same stored
        // snapshot.
        var cancelled = false
        val ok = runAndReport(context) { p ->
            val existing = p[mealsKey]?.let { str -> parseMeals(str) } ?: emptyList()
            // If the id is already stored, nothing is written, and saveMeal returns false even
            // though the edit itself succeeded.
            if (existing.any { it.mealId == record.mealId }) {
                cancelled = true
            } else {
                p[mealsKey] = serializeMeals(existing + record)
            }
        }
        // Runs after runAndReport, so it overwrites the null that the successful edit just
        // published.
        if (cancelled) errorChannel.value =
            context.getString(R.string.error_data_cleared_during_save)
        return ok && !cancelled
    }

    fun createHelper(context: Context) =
        E5.o_2(1, ClubDataStores.getClubStore(context).data, ReadErrorHandler(context, null))

    fun mappedPreferences(context: Context) = StagedFlowTransform(createHelper(context), 10)

    /** Applies [block] to the club DataStore and publishes the outcome on [errorSink]. */
    suspend fun runAndReport(context: Context, block: suspend (MutablePreferences) -> Unit): Boolean {
        val ok = try {
            // Any exception from the edit, including one thrown by block, is turned into the
            // write-failed message and a false result.
            ClubDataStores.getClubStore(context).edit { block(it) }
            // A successful edit clears any earlier error, so errorSink always reflects only the
            // latest outcome.
            errorChannel.value = null
            true
        } catch (_: Exception) {
            errorChannel.value = context.getString(R.string.error_storage_write_failed); false
        }
        return ok
    }
}
