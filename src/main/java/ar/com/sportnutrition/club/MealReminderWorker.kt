/*
 * The daily meal reminder: it posts the notification, then schedules the next one for the same
 * stored time tomorrow.
 */
package ar.com.sportnutrition.club

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.onboarding.clubStore
import app.onboarding.reminderEnabledKey
import app.onboarding.reminderHourKey
import app.onboarding.reminderMinuteKey
import app.onboarding.scheduleMealReminder
import app.onboarding.showMealReminderNotification
import kotlinx.coroutines.flow.first

/**
 * Runs as a WorkManager job that fires one reminder and then books the next, so the reminders form
 * a chain of one-off jobs rather than a periodic request.
 */
class MealReminderWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // first() takes one snapshot of the club preferences and stops collecting, so the job
        // reads the settings once and does not stay subscribed.
        val prefs: Preferences = applicationContext.clubStore.data.first()
        // A missing or false enabled flag ends the job before it notifies or reschedules, which
        // breaks the chain until something schedules a reminder again.
        if (prefs[reminderEnabledKey] != true) return Result.success()
        showMealReminderNotification(applicationContext)
        // An unset hour or minute falls back to 20 and 0, so a reminder with no stored time is
        // booked for 20:00.
        scheduleMealReminder(applicationContext, true, prefs[reminderHourKey] ?: 20, prefs[reminderMinuteKey] ?: 0)
        return Result.success()
    }
}
