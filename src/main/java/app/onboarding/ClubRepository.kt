/*
 * Keeps club data on the device: a seven-day meal plan built from resource arrays, social posts in
 * shared preferences, and a monthly count of AI analysis uses. buildWeekPlan reads stored entries
 * and the profile before writing anything, then returns whatever runAndReport reports.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.TemporalAdjusters
import java.util.UUID
import kotlinx.coroutines.flow.first

typealias PlanRepository = ClubRepository

class ClubRepository {
    fun dayFlow(context: Context, day: String) = E5.o_2(4, MealJsonParser.createHelper(context), day)

    /** Stores the meal in place of the stored one with its id, or adds it. */
    suspend fun saveMealAndUpdateSlot(context: Context, record: MealRecord) = MealJsonParser.runAndReport(context) { prefs ->
        val meals = MealJsonParser.parseMeals(prefs[mealsKey] ?: "")
        prefs[mealsKey] = MealJsonParser.serializeMeals(
            if (meals.any { it.mealId == record.mealId }) meals.map { if (it.mealId == record.mealId) record else it } else meals + record
        )
    }

    /** Builds this week's plan when the week has none yet. */
    suspend fun load(context: Context) = localDateParser(this, context, mutableStateOf(LocalDate.now().toString()))

    suspend fun refresh(context: Context, key: String) = load(context)

    @Suppress("UNCHECKED_CAST")
    fun observeWater(context: Context, day: String) = dayFlow(context, day) as kotlinx.coroutines.flow.Flow<Int>

    // Returns true right away when the week already has entries; otherwise fills it from the slot arrays.
    suspend fun buildWeekPlan(context: Context, monday: LocalDate): Boolean {
        // Snaps the date to its week's Monday, so a Wednesday plans the week that began two days
        // earlier.
        val mondayDate = monday.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        @Suppress("UNCHECKED_CAST")
        val existing = (StagedFlowTransform(MealJsonParser.createHelper(context), 2).first() as Iterable<PlanEntry>)
            .filter { LocalDate.parse(it.day) >= mondayDate && LocalDate.parse(it.day).isBefore(mondayDate.plusDays(7)) }
        if (existing.isNotEmpty()) return true

        val slots = listOf(R.array.week_breakfasts, R.array.week_lunches, R.array.week_snacks, R.array.week_dinners)
            .map { id -> context.resources.getStringArray(id).toList() }
        val profile = StagedFlowTransform(MealJsonParser.createHelper(context), 3).first() as ClubProfile
        val goal = normalizeGoal(profile.goal)
        // Shifts every pick by the goal, so different goals start at different items of each pool.
        val goalOffset = when (goal) { "Subir masa" -> 2; "Mantener" -> 1; else -> 0 }
        // Each MealType must map to a non-empty array; an empty pool would make the modulo below
        // divide by zero.
        require(slots.size == MealType.entries.size && slots.all { it.isNotEmpty() })

        val weekSelections = (0..6).flatMap { dayOffset ->
            MealType.entries.mapIndexed { slotIndex, type ->
                val pool = slots[slotIndex]
                // Example: slot 1 on Wednesday (offset 2) with goal offset 1 and a five-item pool
                // picks index 4; Thursday wraps to index 0.
                val idx = (slotIndex + dayOffset + goalOffset).mod(pool.size)
                PlanEntry(UUID.randomUUID().toString(), mondayDate.plusDays(dayOffset.toLong()).toString(), type, pool[idx])
            }
        }
        return MealJsonParser.runAndReport(context, SyncRecordsSuspend(weekSelections, null))
    }

    /**
     * Malformed JSON or a missing field yields an empty list; posts come back newest first.
     */
    fun loadSocialPosts(context: Context): List<LocalPost> = runCatching {
        val prefs = context.getSharedPreferences("club_social_local", Context.MODE_PRIVATE)
        val raw = prefs.getString("posts", "[]")
        val arr = org.json.JSONArray(raw)
        (0 until arr.length()).map { i ->
            val obj = arr.getJSONObject(i)
            LocalPost(obj.getString("text"), obj.getLong("createdAt"))
        }.sortedByDescending { it.createdAt }
    }.getOrDefault(emptyList())


    companion object {
        private val AI_MONTHLY_LIMIT = 20

        /** The repositories of meals, profile, plan and progress, as ClubRepositories reads them. */
        @JvmField val primary = ClubRepository()
        @JvmField val secondary = ClubRepository()
        @JvmField val tertiary = ClubRepository()
        @JvmField val quaternary = ClubRepository()

        // Counts one AI analysis use for the current month; nothing is stored once the monthly limit is reached.
        @JvmStatic
        fun consumeMonthlyAiQuota(context: Context) {
            val prefs = context.getSharedPreferences("club_monthly_ai_usage", Context.MODE_PRIVATE)
            val current = YearMonth.from(LocalDate.now()).toString()
            // The count restarts at zero when the stored month differs from the current one or the
            // stored count is negative.
            val used = prefs.getString("month", null).let { month ->
                val count = prefs.getInt("count", 0)
                if (month == current && count >= 0) count else 0
            }
            if (used >= AI_MONTHLY_LIMIT) {
                return
            }
            prefs.edit()
                .putString("month", current)
                .putInt("count", used + 1)
                .commit()
        }
    }
}
