/*
 * Shifts this source by minus its offset, so an offset of 4 shifts by -4.
 */
package app.onboarding

internal suspend fun CountdownSource.awaitResume() {
    SourceActions.shiftBy(this, 0 - offset.intValue)
}
