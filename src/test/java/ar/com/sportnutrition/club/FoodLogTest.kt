/*
 * Exercises the add-meal flow from the plan's add button: food search with gram scaling,
 * favourites and recents, manual entry, barcode lookup and user-created foods, editing, a photo
 * and dictation. Each test opens the entry screen through openEntry, fills fields by position,
 * then checks what the screen shows and the single meal found in storage. Platform input is
 * simulated with Robolectric shadows: the barcode dialog's text field, activity results for camera
 * and gallery, and a registered speech recognition service with its results. The photo and voice
 * paths are also expected to add one to the monthly AI usage count kept in shared preferences.
 */
package ar.com.sportnutrition.club

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.widget.EditText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.onboarding.InputMethod
import app.onboarding.MealRecord
import app.onboarding.MealType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSpeechRecognizer
import java.io.File
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class FoodLogTest : HomeUserTest() {
    /** The entry form: description, portion and values, after the search and grams fields. */
    private fun form(description: String, vararg values: String) {
        // Fields 0 and 1 are search and grams, so the description is field 2. The values fill
        // fields 3 onward: portion, then calories, protein, carbohydrate and fat. Replacement
        // overwrites anything already in a field.
        field(2).performTextReplacement(description)
        values.forEachIndexed { i, v -> field(3 + i).performTextReplacement(v) }
    }

    /**
     * Taps add, then each tile in turn (for example Escanear, then Código de barras), and requires
     * that the entry screen was reached. Landing on a paywall fails here.
     */
    private fun openEntry(vararg tiles: String) {
        tap("+ Agregar")
        tiles.forEach { tap(it) }
        assertEquals("entry", lastScreenView())
    }

    @Test
    fun aSearchedFoodFillsTheFormAndIsLoggedOnThePlan() {
        openEntry("Buscar")
        // Saving the still-empty form first must show the validation message and keep the form
        // open.
        tap("Guardar")
        compose.onNodeWithText("Completá la descripción y las calorías, proteínas, carbohidratos y grasas con números no negativos.").assertExists()
        field(0).performTextInput("banana")
        // Typing a term shows the match's per-100 g line.
        showing("100 g: 89 kcal · P 1.1 g · C 22.8 g · G 0.3 g")
        // Changing grams to 200 rescales the line, so 89 kcal per 100 g becomes 178 kcal.
        field(1).performTextReplacement("200")
        showing("200 g: 178 kcal · P 2.2 g · C 45.7 g · G 0.7 g")
        // Usar copies the chosen food into the form, and Guardar then saves it.
        tap("Usar")
        tap("Guardar")
        showing("+ Agregar")
        compose.onNodeWithText("Banana").performScrollTo().assertExists()
        val meal = storedMeals().single()
        // The portion is stored as the gram text and the day as today's ISO date, the form
        // LocalDate.toString gives.
        assertEquals(listOf("Banana", "200 g", LocalDate.now().toString()), listOf(meal.description, meal.portion, meal.day))
        assertEquals(178.0, meal.calories!!, 0.01)
    }

    @Test
    fun aStarredFoodIsAFavouriteAfterARestartAndAUsedOneIsRecent() {
        openEntry("Buscar")
        field(0).performTextInput("avena")
        // The star is found by its content description. The ★ glyph then marks the food as a
        // favourite.
        compose.onNodeWithContentDescription("Agregar a favoritos").performScrollTo().performClick()
        showing("★")
        tap("Usar")
        // recreate() rebuilds the activity, so both lists must come from storage rather than from
        // memory.
        compose.activityRule.scenario.recreate()
        tap("Favoritos")
        showing("Avena arrollada")
        // Only the oat entry was starred, so Banana must not appear among the favourites.
        compose.onNodeWithText("Banana").assertDoesNotExist()
        tap("Recientes")
        showing("Avena arrollada")
    }

    @Test
    fun aManualEntryIsSavedAsTyped() {
        openEntry("Lista")
        form("Guiso casero", "1 plato", "650", "30", "70", "20")
        // Cena selects the dinner type, which must be stored as MealType.Dinner.
        tap("Cena")
        tap("Guardar")
        showing("+ Agregar")
        val meal = storedMeals().single()
        // mealId is copied from the stored record because its value is not known in advance. Every
        // other field must match what was typed, with Manual as the input method.
        assertEquals(
            MealRecord(meal.mealId, "Guiso casero", InputMethod.Manual, null, LocalDate.now().toString(), MealType.Dinner, "1 plato", 650.0, 30.0, 70.0, 20.0),
            meal
        )
    }

    @Test
    fun aCatalogCodeIsFoundAndAnUnknownOneBecomesTheUsersFood() {
        openEntry("Escanear", "Código de barras")
        tap("Escanear código")
        // The scanner is an alert dialog whose view is an EditText. The test types the code into
        // it and presses the positive button instead of scanning with a camera.
        val scanner = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(scanner).view as EditText).setText("2000000000015")
        scanner.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        showing("Avena arrollada")
        // The first text field on the screen holds the barcode.
        val code = compose.onAllNodes(hasSetTextAction())[0]
        code.performTextReplacement("7791234567890")
        tap("Buscar código")
        // A code the catalog does not know offers the Nuevo alimento form.
        showing("Nuevo alimento")
        // Field 0 is still the code, so the new food's name and four values fill fields 1 to 5.
        listOf("Galletitas de agua", "420", "10", "70", "11").forEachIndexed { i, v -> field(1 + i).performTextReplacement(v) }
        tap("Guardar alimento")
        showing("Alimento guardado. Ya lo podés buscar.")
        tap("Buscar código")
        showing("Galletitas de agua")
        // Searching the same code again finds the saved food, and the new-food form must no longer
        // appear.
        assertTrue(compose.onAllNodesWithText("Nuevo alimento").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun anEntryNeedsEveryValueAndAnUnnamedOneTakesItsCode() {
        openEntry("Escanear", "Código de barras")
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("7791234567890")
        val fields = compose.onAllNodes(hasSetTextAction())
        // The number of text fields is counted so the last four, the numeric values, can be
        // addressed from the end, whatever fields come before them.
        val count = fields.fetchSemanticsNodes().size
        // Fills only three of the four numbers and leaves the last one blank, so the first save
        // must fail validation.
        listOf("120", "3", "20").forEachIndexed { i, v -> fields[count - 4 + i].performScrollTo().performTextReplacement(v) }
        tap("Guardar")
        showing("Completá la descripción y las calorías, proteínas, carbohidratos y grasas con números no negativos.")
        // Filling the last number lets the save go through.
        fields[count - 1].performScrollTo().performTextReplacement("2")
        tap("Guardar")
        showing("+ Agregar")
        val meal = storedMeals().single()
        // With no description typed, the stored description becomes "Producto " followed by the
        // code.
        assertEquals(listOf("Producto 7791234567890", 120.0), listOf(meal.description, meal.calories))
    }

    @Test
    fun editingAMealUpdatesItInPlace() {
        openEntry("Lista")
        form("Milanesa", "1", "500", "35", "20", "30")
        tap("Guardar")
        showing("+ Agregar")
        // Editar reopens the saved meal in the same form under the title Editar comida, with
        // Actualizar as the button.
        tap("Editar")
        showing("Editar comida")
        field(2).performTextReplacement("Milanesa napolitana")
        tap("Actualizar")
        showing("+ Agregar")
        // Only one meal is stored, now with the new name, so the edit replaced the record rather
        // than adding one.
        assertEquals(listOf("Milanesa napolitana"), storedMeals().map { it.description })
    }

    @Test
    fun aPhotoIsStoredWithTheMealCountsOneAiUseAndGoesWithIt() {
        openEntry("Escanear", "Foto")
        val activity = compose.activity
        tap("Elegir de la galería")
        // A cancelled gallery pick that carries no data must report that the image could not be
        // read.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        showing("No se pudo leer la imagen.")
        tap("Sacar foto")
        val request = shadowOf(activity).nextStartedActivityForResult
        val picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // A camera result carries the 8×8 bitmap in the data extra. The blank picture is expected
        // to give no recognised food, which asks for manual entry.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("data", picture))
        showing("No reconocimos comida en la foto. Cargala a mano.")
        // The description is left empty, so the saved meal falls back to the description Comida de
        // la foto.
        form("", "1 plato", "150", "4", "12", "9")
        tap("Guardar")
        showing("+ Agregar")
        assertEquals("Comida de la foto", storedMeals().single().description)
        val photo = File(storedMeals().single().photoPath!!)
        assertTrue(photo.name.matches(Regex("club-meal-\\d+.jpg")) && photo.exists())
        // One AI use must be counted under the count key of club_monthly_ai_usage.
        assertEquals(1, context.getSharedPreferences("club_monthly_ai_usage", 0).getInt("count", 0))
        tap("Eliminar")
        // Eliminar opens a confirmation, and the last clickable node labelled Eliminar is the
        // dialog's confirm button.
        compose.onAllNodes(hasText("Eliminar") and hasClickAction()).onLast().performClick()
        // The photo file is expected to go away with the meal, polling for up to ten seconds.
        compose.waitUntil(10_000) { !photo.exists() }
    }

    @Test
    fun aSpokenMealBecomesTheEntryAndCountsOneAiUse() {
        openEntry("Voz")
        // With no recognition service resolvable, dictation is reported as unavailable.
        showing("El dictado no está disponible en este teléfono.")
        tap("‹ Volver")
        val service = ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "speech"; name = "Recognizer" } }
        // Registering a service for the recognition interface and granting RECORD_AUDIO makes
        // dictation available on the second attempt.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(RecognitionService.SERVICE_INTERFACE), service)
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openEntry("Voz")
        tap("Hablar")
        val heard = Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("200 g de banana")) }
        // Results are delivered on the UI thread through the shadow of the latest recognizer, in
        // the bundle key the platform uses for recognition results.
        compose.runOnUiThread { Shadow.extract<ShadowSpeechRecognizer>(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard) }
        showing("200 g de banana")
        tap("Guardar")
        // The heard phrase fills the description but no numbers, so saving must fail validation
        // until a food is picked.
        showing("Completá la descripción y las calorías, proteínas, carbohidratos y grasas con números no negativos.")
        field(1).performTextReplacement("banana")
        compose.onAllNodesWithContentDescription("Banana")[0].performScrollTo().performClick()
        tap("Guardar")
        showing("+ Agregar")
        // The input method must stay Voice even after the search filled in the values, and one AI
        // use must be counted.
        assertEquals(InputMethod.Voice, storedMeals().single().method)
        assertEquals(1, context.getSharedPreferences("club_monthly_ai_usage", 0).getInt("count", 0))
    }
}
