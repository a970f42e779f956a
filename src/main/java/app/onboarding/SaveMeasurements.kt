/*
 * Runs a MeasurementSaver for the given progress point through MealJsonParser.runAndReport.
 */
package app.onboarding

import android.content.Context

suspend fun saveMeasurements(
    repository: ClubRepository,
    context: Context,
    progressPoint: ProgressPoint
)
{
    MealJsonParser.runAndReport(context,  MeasurementSaver(progressPoint))

}
