/*
 * Rewrites the stored profile's goal into normalized form. A missing or unparseable profile is
 * left untouched, and the key is written only when normalizing changes the text.
 */
package app.onboarding

import androidx.datastore.preferences.core.MutablePreferences
import org.json.JSONObject

class GoalKeyMigration(private val prefs: MutablePreferences) {
        fun migrate() {
            prefs[ClubDataStores.profileKey]?.let { raw ->
                runCatching { JSONObject(raw) }.getOrNull()?.let { o ->
                    val old = o.optString("goal", "")
                    val new = normalizeGoal(old)
                    if (new != old) prefs[ClubDataStores.profileKey] = o.put("goal", new).toString()
                }
            }
        }
    }
