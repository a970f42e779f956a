/*
 * Compose tests of the profile settings, weight progress, meal reminder and paywall cards, run on
 * `HomeUserTest`, so each one starts from a new user on Home. Tests seed or read the club
 * DataStore directly through `ClubDataStores`, `ProfileStore` and `ProfileSettingsStore` to check
 * what the UI saved. WorkManager is queried by unique work name to follow the reminder's
 * scheduling. Robolectric's shadows supply permission requests and the intents the app starts.
 */
package ar.com.sportnutrition.club

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.datastore.preferences.core.edit
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.onboarding.ClubDataStores
import app.onboarding.ClubProfile
import app.onboarding.ProfileSettingsStore
import app.onboarding.ProfileStore
import app.onboarding.calculateMacroTargets
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class ProfileTest : HomeUserTest() {
    private val today = LocalDate.now()

    private fun savedProfile() = runBlocking { ProfileStore().profile(context).first() }

    /** Opens Features' settings; the profile screen shows once its plan has loaded. */
    private fun openSettings() {
        tap("Funciones")
        tap("Configuración")
        showing("Recordatorio de comidas")
    }

    private fun openProgress() {
        tap("Progreso")
        showing("Guardar peso")
    }

    private fun storedWeights() = runBlocking { ProfileSettingsStore.progressFlow(context).first() }

    private fun saveWeight(text: String, kg: Double) {
        field(0).performTextReplacement(text)
        tap("Guardar peso")
        // The wait ends only when today's entries are exactly one weight equal to `kg`, so a
        // second save on the same day must replace the first, not add to it.
        compose.waitUntil(10_000) { storedWeights().filter { it.day == today.toString() }.map { it.weight } == listOf(kg) }
    }

    /**
     * `get()` blocks on the returned future, giving every WorkInfo registered under the reminder's
     * unique name.
     */
    private fun reminderWork() = WorkManager.getInstance(context).getWorkInfosForUniqueWork("club_daily_meal_reminder").get()

    @Test
    fun personalDataIsEditedAndSavedAndThePlanFollows() {
        openSettings()
        tap("Datos")
        // 80.0 is the weight entered during onboarding.
        showing("80.0")
        field(2).performTextReplacement("70")
        tap("Alta")
        tap("Bajar grasa")
        val edited = ClubProfile(30, 180, 70.0, "Hombre", "Alta", "Bajar grasa")
        // The expected goal comes from `calculateMacroTargets` itself, so the test tracks the
        // formula rather than a fixed number.
        val goal = calculateMacroTargets(edited).calories
        showing("$goal kcal")
        field(3).performTextReplacement("2000")
        // A custom 2000 kcal splits into 126·4 + 199·4 + 78·9 = 2002 kcal; 126 g of protein is 1.8
        // g per kg of the edited 70 kg.
        showing("P 126 g · C 199 g · G 78 g")
        field(3).performTextReplacement("500")
        tap("Guardar datos")
        // Saving with 500 kcal leaves the stored profile unchanged, still at 80 kg.
        assertEquals(80.0, savedProfile().weightKg, 0.0)
        // With the custom calories cleared, the save goes through and the stored profile becomes
        // `edited`.
        field(3).performTextReplacement("")
        tap("Guardar datos")
        compose.waitUntil(10_000) { savedProfile() == edited }
        tap("‹ Volver")
        tap("Herramientas")
        showing("de $goal kcal")
    }

    @Test
    fun weightsAreSavedOncePerDayFilteredAndExported() {
        runBlocking {
            // One weight 40 days old is seeded as the JSON list the progress store reads, to check
            // the default filter against it.
            ClubDataStores.getClubStore(context).edit { it[ClubDataStores.progressKey] = """[{"day":"${today.minusDays(40)}","weight":85.0}]""" }
        }
        openProgress()
        // "abc" is not a number; the `saveWeight` after it waits for exactly one entry today, so
        // this input must not have been stored.
        field(0).performTextReplacement("abc")
        tap("Guardar peso")
        saveWeight("80,5", 80.5)
        saveWeight("79", 79.0)
        // Recreating the activity makes the list come from the store, not from screen state.
        compose.activityRule.scenario.recreate()
        showing("$today: 79.0 kg")
        compose.onNodeWithText("$today: 80.5 kg").assertDoesNotExist()
        compose.onNodeWithText("${today.minusDays(40)}: 85.0 kg").assertDoesNotExist()
        tap("Todo")
        showing("${today.minusDays(40)}: 85.0 kg")
        tap("Exportar progreso")
        // The export starts a chooser whose wrapped intent carries the text, written with a
        // decimal comma.
        val chooser = shadowOf(compose.activity.application).nextStartedActivity
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Magro · Mi progreso") && "$today: 79,0 kg" in text)
    }

    @Test
    fun theReminderNeedsThePermissionIsScheduledAndCancelledAndTheStoreAndDocumentsOpen() {
        openSettings()
        tap("Recordatorio de comidas")
        val activity = compose.activity
        val request = shadowOf(activity).lastRequestedPermission
        // Robolectric does not answer the request, so the denial is delivered by hand.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        compose.waitForIdle()
        compose.onNodeWithText("Desactivado").assertExists()
        assertTrue(reminderWork().isEmpty())
        // Once the permission is granted, the next toggle schedules the work without asking again.
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        tap("Recordatorio de comidas")
        showing("Todos los días a las 20:00")
        // `single()` also checks that exactly one work item exists under that name.
        assertEquals(WorkInfo.State.ENQUEUED, reminderWork().single().state)
        tap("Recordatorio de comidas")
        showing("Desactivado")
        // Cancelling keeps the WorkInfo, now in the CANCELLED state.
        assertEquals(WorkInfo.State.CANCELLED, reminderWork().single().state)
        tap("Sugerencias de la tienda")
        // The toggle is persisted as `false` under `storeSuggestionsEnabledKey`.
        compose.waitUntil(10_000) { runBlocking { ClubDataStores.getClubStore(context).data.first()[ClubDataStores.storeSuggestionsEnabledKey] } == false }
        tap("Abrir tienda")
        // The store and terms links open as intents whose data is the page address.
        assertEquals("https://tienda.example/categoria/proteinas/", shadowOf(compose.activity.application).nextStartedActivity.dataString)
        tap("Términos y condiciones")
        assertEquals("https://tienda.example/terminos/", shadowOf(compose.activity.application).nextStartedActivity.dataString)
        tap("‹ Volver")
        tap("Herramientas")
        showing("+ Agregar")
        // With suggestions off, any text containing "Te faltan" must be gone from Tools.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Te faltan", substring = true).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun theLockedCardsOpenThePaywall() {
        openProgress()
        tap("Desbloquear")
        assertEquals("paywall", lastScreenView())
        // Leaving the paywall from Progress and returning to Plan lets the second locked card be
        // checked from settings.
        tap("Empezar gratis")
        tap("Plan")
        openSettings()
        tap("Plan")
        tap("Desbloquear")
        assertEquals("paywall", lastScreenView())
    }
}
