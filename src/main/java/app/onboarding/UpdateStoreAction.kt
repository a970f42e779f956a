/*
 * Reports an ActionRequest built from the food's localId and null through FirebaseDb.runAndReport.
 */
package app.onboarding

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.updateStoreAction(context: Context, store: LocalFood) {
    FirebaseDb.runAndReport(context, ActionRequest(store.localId, null))
}
