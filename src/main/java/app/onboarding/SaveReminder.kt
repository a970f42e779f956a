/*
 * Saves the reminder switch, hour and minute through ClubLocalStore, then schedules the meal
 * reminder. onDone runs only when saving fails or scheduling returns false.
 */
package app.onboarding

import android.content.Context

internal suspend fun saveReminder(
    context: Context,
    forceFlag: Boolean,
    firstValue: Int,
    secondValue: Int,
    onDone: () -> Unit,
) {
    val stored = runCatching {
        ClubLocalStore.update(context) { preferences ->
            preferences[reminderEnabledKey] = forceFlag
            preferences[reminderHourKey] = firstValue
            preferences[reminderMinuteKey] = secondValue
        }
    }.getOrDefault(false)
    // Because || short-circuits, scheduleMealReminder is never called when saving failed.
    if (!stored || !scheduleMealReminder(context, forceFlag, firstValue, secondValue)) onDone()
}
