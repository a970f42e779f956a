/*
 * Turns DataStore Preferences snapshots into typed values: each instance is fixed to one stage
 * number, and every value emitted to it is read at that stage's key, parsed and passed on to the
 * wrapped collector. Stages 0 to 10 cast the value to Preferences and fall back to an empty
 * string, "{}", or a literal default when a key is absent. Any other stage casts to DataStore's
 * read State and either throws or forwards a payload.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.onboarding

import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.UnInitialized
import androidx.datastore.preferences.core.Preferences
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * The stage is fixed at construction, so one instance always runs the same branch of emit; pairing
 * a stage with the wrong value type fails at the cast.
 */
class ProfileFlowMapper(private val collector: FlowCollector<Any>, private val stage: Int) : FlowCollector<Any?> {
                        override suspend fun emit(value: Any?) {
                            when (stage) {
                                // Favorites are collapsed to a Set, so a name stored twice in the
                                // list is emitted once.
                                0 -> collector.emit(MealJsonParser.parseStringList((value as Preferences)[ClubDataStores.foodFavoritesKey] ?: "").toSet())
                                1 -> collector.emit(MealJsonParser.parseMeals((value as Preferences)[ClubDataStores.mealsKey] ?: ""))
                                2 -> collector.emit(MealJsonParser.parseSlotEntries((value as Preferences)[ClubDataStores.planKey] ?: ""))
                                3 -> {
                                    val p = value as Preferences
                                    // Any exception while building the profile, including
                                    // malformed JSON, yields ClubProfile() instead of failing the
                                    // flow. An absent key parses "{}", so every field takes its
                                    // opt default. Targets at zero or below become null:
                                    // targetCalories 0 gives null, while 1800 is kept.
                                    val parsed = runCatching {
                                        val o = JSONObject(p[ClubDataStores.profileKey] ?: "{}")
                                        ClubProfile(
                                            age = o.optInt("age", 0),
                                            heightCm = o.optInt("height", 0),
                                            weightKg = o.optDouble("weight", 0.0),
                                            sex = o.optString("sex", ""),
                                            activity = o.optString("activity", ""),
                                            goal = normalizeGoal(o.optString("goal", "")),
                                            targetCalories = o.optInt("targetCalories", 0).takeIf { it > 0 },
                                            targetProtein = o.optInt("targetProtein", 0).takeIf { it > 0 },
                                            targetCarbs = o.optInt("targetCarbs", 0).takeIf { it > 0 },
                                            targetFat = o.optInt("targetFat", 0).takeIf { it > 0 }
                                        )
                                    }.getOrElse { ClubProfile() }
                                    collector.emit(parsed)
                                }
                                4 -> collector.emit(MealJsonParser.parseMeasurements((value as Preferences)[ClubDataStores.progressKey] ?: ""))
                                // Recent foods stay a List, unlike favorites, so stored order and
                                // repeats are kept.
                                5 -> collector.emit(MealJsonParser.parseStringList((value as Preferences)[ClubDataStores.foodRecentKey] ?: ""))
                                6 -> collector.emit(parseRecipes((value as Preferences)[ClubDataStores.userRecipesKey] ?: ""))
                                // With no keys written, this emits (false, 20, 0), which is a
                                // disabled reminder at 20:00.
                                7 -> collector.emit(
                                    Triple(
                                        (value as Preferences)[ClubDataStores.reminderEnabledKey] ?: false,
                                        value[ClubDataStores.reminderHourKey] ?: 20,
                                        value[ClubDataStores.reminderMinuteKey] ?: 0
                                    )
                                )
                                // Store suggestions count as enabled until the key is first
                                // written.
                                8 -> collector.emit((value as Preferences)[ClubDataStores.storeSuggestionsEnabledKey] ?: true)
                                9 -> collector.emit(parseFoods((value as Preferences)[ClubDataStores.userBarcodeFoodsKey] ?: ""))
                                // Every stored key is scanned. A pair survives only if the name
                                // starts with water_ and the remainder parses as an ISO LocalDate,
                                // so water_total is dropped. A value whose text is not an integer
                                // is counted as 0.
                                10 -> collector.emit(
                                    (value as Preferences).asMap()
                                        .mapNotNull { (k, v) ->
                                            val date = k.name.removePrefix("water_")
                                            (date to (v.toString().toIntOrNull() ?: 0))
                                                .takeIf { k.name.startsWith("water_") && runCatching { LocalDate.parse(date) }.isSuccess }
                                        }
                                        .toMap()
                                )
                                else -> {
                                    // DataStore state: rethrow read failures, pass data values on
                                    val state = value as androidx.datastore.core.State<*>
                                    // The checks run in order: ReadException rethrows its error,
                                    // anything else other than Data throws, and only Data reaches
                                    // the emit of its value.
                                    if (state is ReadException<*>) throw state.readException
                                    if (state !is Data<*>) {
                                        if (state is UnInitialized || state is Final<*>) throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                                        throw NoWhenBranchMatchedException()
                                    }
                                    collector.emit(state.value as Any)
                                }
                            }
                        }
                    }
