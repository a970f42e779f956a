/*
 * Stores the login state under ENABLED_KEY, with write failures reported through
 * MealJsonParser.errorSink.
 */
package app.onboarding

import android.content.Context

suspend fun saveLoginState(context: Context, isLoggedIn: Boolean) {
    MealJsonParser.runAndReport(context) { prefs -> prefs[ENABLED_KEY] = isLoggedIn }
}
