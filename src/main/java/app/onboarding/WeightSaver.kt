/*
 * Saves a weight entry by running MeasurementSaver through MealJsonParser.runAndReport.
 */
package app.onboarding

import android.content.Context

suspend fun saveWeight(context: Context, weight: WeightEntry) {
    MealJsonParser.runAndReport(context, MeasurementSaver(weight, null))
}
