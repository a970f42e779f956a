/*
 * Removes a meal through MealJsonParser.runAndReport and deletes its photo file only when removal
 * succeeded, ignoring deletion failures.
 */
package app.onboarding

import android.content.Context
import java.io.File

suspend fun removeMealRecord(
    context: Context,
    record: MealRecord,
) {
    val removed = MealJsonParser.runAndReport(context, RemoveMealSuspend(record.mealId, null))
    if (removed) {
        record.photoPath?.let { path ->
            runCatching { File(path).delete() }
        }
    }
}
