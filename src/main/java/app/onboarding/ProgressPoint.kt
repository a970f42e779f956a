/*
 * Holds one day's body measurements, and any single measure may be null.
 */
package app.onboarding

data class ProgressPoint(
    val day: String,
    val weight: Double?,
    val waist: Double?,
    val hip: Double?,
    val chest: Double?,
)
