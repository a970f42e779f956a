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
) {
    /** A weight entry of [date], as the progress section records it. */
    constructor(date: String, weight: Double?) : this(date, weight, null, null, null)

    val date: String get() = day
}

typealias ClubProgress = ProgressPoint
typealias BodyMeasurement = ProgressPoint
