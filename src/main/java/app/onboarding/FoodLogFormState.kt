/*
 * The meal entry being logged: what FoodLogScreen's sections read and write, under the names the
 * screen uses and, for the same values, the names of the decompiled handlers (MultiActionHandler's
 * barcode lookup and photo analysis, AuthenticateJob). Its barcode lookup and photo recognition run
 * through those handlers; save is SearchActions' entry check, which hands the meal on.
 */
package app.onboarding

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

typealias LoginViewModel = FoodLogFormState

enum class FoodImagePredictionKind { Matched, UnknownFood, NoFood }

/** What the photo analysis found: a described food, only labels, or nothing. */
class FoodImagePrediction(analysis: FoodAnalysis) {
    val kind = when {
        analysis.description != null -> FoodImagePredictionKind.Matched
        analysis.labels.isNotEmpty() -> FoodImagePredictionKind.UnknownFood
        else -> FoodImagePredictionKind.NoFood
    }
    val label: String? = analysis.description
    val labels: List<String> = analysis.labels
}

class FoodLogFormState(initialMeal: MealRecord?, mealId: Int) {
    val cameraResult: MutableState<CameraResult> = mutableStateOf(null)
    val queryState: MutableState<String> = mutableStateOf("")
    val loadingFlag: MutableState<Boolean> = mutableStateOf(false)
    val amountText: MutableState<String> = mutableStateOf(initialMeal?.portion ?: "")
    val caloriesText: MutableState<String> = mutableStateOf(initialMeal?.calories?.toString() ?: "")
    val proteinText: MutableState<String> = mutableStateOf(initialMeal?.protein?.toString() ?: "")
    val carbsText: MutableState<String> = mutableStateOf(initialMeal?.carbs?.toString() ?: "")
    val fatText: MutableState<String> = mutableStateOf(initialMeal?.fat?.toString() ?: "")
    val photoPath: MutableState<String?> = mutableStateOf(initialMeal?.photoPath)
    val imagePath get() = photoPath
    val note get() = amountText
    val analysis: MutableState<FoodAnalysis?> = mutableStateOf(null)
    val analyzing: MutableState<Boolean> = mutableStateOf(false)
    var title by mutableStateOf(initialMeal?.description ?: "")
    var name: String by this::title
    var subtitle by mutableStateOf("")
    var errorMessage by mutableStateOf<String?>(null)

    var description: String by this::title
    var barcode by queryState
    var barcodeStatus: String? by this::errorMessage
    val showNutrientForm by loadingFlag
    var portionText by amountText
    var calories by caloriesText
    var protein by proteinText
    var carbs by carbsText
    var fat by fatText
    val isRecognizingPhoto by analyzing
    val photoPrediction: FoodImagePrediction? get() = analysis.value?.let { FoodImagePrediction(it) }
    val category = mutableStateOf(initialMeal?.slot ?: MealType.Lunch)
    var mealType by category
    var voiceMessage by mutableStateOf<String?>(null)
    var voiceText by mutableStateOf("")
    var voiceItems by mutableStateOf(emptyList<DiaryFood>())
    var searchQuery by mutableStateOf("")
    var gramsText by mutableStateOf("100")
    var foodFilter by mutableIntStateOf(0)
    var selectedFood by mutableStateOf<LocalFood?>(null)
    val showErrors = mutableStateOf(false)
    var showValidationError by showErrors
    var newFoodName by mutableStateOf("")
    var newFoodCalories by mutableStateOf("")
    var newFoodProtein by mutableStateOf("")
    var newFoodCarbs by mutableStateOf("")
    var newFoodFat by mutableStateOf("")
    // The further label values that FieldSetter edits.
    val brand: MutableState<String> = mutableStateOf("")
    var sugar by mutableStateOf("")
    var fiber by mutableStateOf("")
    var salt by mutableStateOf("")
    var saturatedFat by mutableStateOf("")
    var quantity by mutableStateOf("")
    var unit by mutableStateOf("")
    var weight by mutableStateOf("")
    var volume by mutableStateOf("")

    fun setFoodName(name: String) {
        title = name
    }

    fun lookupBarcode(code: String, foods: List<LocalFood>, context: Context) = MultiActionHandler(this, foods, context, 1)(code)

    suspend fun recognizePhoto(context: Context, path: String) = coroutineScope {
        MultiActionHandler(this@FoodLogFormState, this, context, 2)(path)
    }

    /** Saves the typed food under the scanned code; an invalid one shows the form's error. */
    suspend fun saveNewFood(context: Context) {
        val number = { text: String -> text.toNonNegativeDoubleOrNull() ?: Double.NaN }
        val food = UserBarcodeFood(barcode.trim(), newFoodName.trim(), number(newFoodCalories), number(newFoodProtein), number(newFoodCarbs), number(newFoodFat))
        if (!isValidFoodEntry(food)) {
            barcodeStatus = context.getString(R.string.invalid_or_incomplete_food_data)
        } else {
            SaveFoodCoroutine(context, food, this, null).save()
        }
    }

    /** Checks the form and hands the meal to [onSaved], under the edited meal's id when there is one. */
    fun save(context: Context, method: InputMethod, day: String, initialMeal: MealRecord?, onSaved: (MealRecord) -> Unit) =
        SearchActions(this, method, onSaved, initialMeal, day, context)()
}

/** The user's foods, favourites and recents in the club store. */
object FoodStore {
    fun data(context: Context) = context.clubStore.data

    fun userBarcodeFoods(prefs: androidx.datastore.preferences.core.Preferences) = parseFoods(prefs[userBarcodeFoodsKey] ?: "")

    fun favoriteFoodIds(prefs: androidx.datastore.preferences.core.Preferences) = MealJsonParser.parseStringList(prefs[foodFavoritesKey] ?: "").toSet()

    fun recentFoodIds(prefs: androidx.datastore.preferences.core.Preferences) = MealJsonParser.parseStringList(prefs[foodRecentKey] ?: "")

    suspend fun addRecentFood(context: Context, foodId: String) = MealJsonParser.runAndReport(context) { it.saveListWithoutItem(foodId) }

    suspend fun toggleFavorite(context: Context, foodId: String) = MealJsonParser.runAndReport(context) { FavoriteFoodToggle(foodId).update(it) }
}

/** The food log's form field: a labelled field with a hint. */
@Composable
fun LabeledField(label: String, value: String, onValueChange: (String) -> Unit, hint: String, modifier: Modifier = Modifier) =
    LabeledTextField(label, value, onValueChange, hint, modifier)

/**
 * The photo entry's camera and gallery buttons: the picture is stored as the meal's photo file
 * (ImagePickCallback) and its path handed on.
 */
@Composable
fun PhotoCaptureButton(onPath: (String) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val status = remember { mutableStateOf<String?>(null) }
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), ImagePickCallback(scope, onPath, context, status))
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview(), ImagePickCallback(context, scope, status, onPath))
    ActionButton(stringResource(R.string.scan_open_camera)) { camera.launch(null) }
    Spacer(Modifier.height(8.dp))
    ActionButton(stringResource(R.string.scan_open_gallery)) { gallery.launch("image/*") }
    status.value?.let { Text(it, Modifier.padding(top = 8.dp), color = snContent, fontSize = 12.sp) }
}

/** Copies a picked picture into a meal photo file and hands on its path; a failure sets [status]. */
class RecognizeImageUriCoroutine(
    private val onResult: (String) -> Unit, private val context: Context, private val uri: Uri,
    private val status: MutableState<String?>, completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = handOnPhotoPath(context, PhotoCopySuspend(context, uri, null), status, onResult)
}

/** Saves a camera picture as a meal photo file and hands on its path; a failure sets [status]. */
class RecognizeTextCoroutine(
    private val onResult: (String) -> Unit, private val context: Context, private val bitmap: Bitmap,
    private val status: MutableState<String?>, completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = handOnPhotoPath(context, SaveMealImageCoroutine(context, bitmap, null), status, onResult)
}

/** Runs a photo-file writer off the main thread; the path it returns goes on, a failure sets [status]. */
@Suppress("UNCHECKED_CAST")
private suspend fun handOnPhotoPath(context: Context, writer: Any, status: MutableState<String?>, onResult: (String) -> Unit) {
    val path = withContext(Dispatchers.IO) { (writer as suspend CoroutineScope.() -> String?)(this) }
    if (path != null) onResult(path) else status.value = context.getString(R.string.parser_err_image_unreadable)
}

/** Describes a picture through the app's photo analysis (LocalDb): the food's name, if any. */
object PhotoAnalyzer {
    @Suppress("UNCHECKED_CAST")
    suspend fun describe(context: Context, bitmap: Bitmap): String? = withContext(Dispatchers.IO) {
        (SaveMealImageCoroutine(context, bitmap, null) as suspend CoroutineScope.() -> String?)(this)
    }?.let { LocalDb(context, 1).authenticate(it).name }
}
