/*
 * Compose screens and controls for adding food: a barcode scanner backed by the Play services code
 * scanner with a manual code field, a photo picker that sends a camera or gallery bitmap to
 * PhotoAnalyzer, a recipe list and editor, and speech input built on SpeechRecognizer. Each screen
 * keeps only its own UI state in remember or rememberSaveable and reports results through callback
 * parameters, so the caller decides what happens to a barcode, photo description, recipe or spoken
 * text. Recipes are read and written through RecipeStore, while totals, sharing and the food
 * catalog come from ScanRepository. ActionButton, InputField and the shared textStyles font family
 * give every screen the same look.
 */
package app.onboarding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * One family with four weights, each mapped to a bundled font resource; text that asks for a
 * weight not listed here is drawn with the closest of these four, as Compose font matching does.
 */
private val textStyles: FontFamily = FontFamily(
    listOf(
        Font(R.font.body_regular, FontWeight.Normal),
        Font(R.font.body_medium, FontWeight.Medium),
        Font(R.font.body_semibold, FontWeight.SemiBold),
        Font(R.font.body_bold, FontWeight.Bold)
    )
)

/**
 * Offers two ways to produce a barcode string: the camera scanner, once its module is confirmed
 * available, and a manual field whose text is trimmed before use. The manual text lives with the
 * caller through code and onCodeChange, and messages come back in through statusText after
 * onStatus is called, so this composable holds only the availability flag and whether a scan is
 * running.
 */
@Composable
internal fun BarcodeScanner(code: String, onCodeChange: (String) -> Unit, statusText: String?, onStatus: (String) -> Unit, onCancelled: () -> Unit, onBarcode: (String) -> Unit) {
        val context = LocalContext.current
        // Three states: null while the module check runs, true when the scanner can be started,
        // and false when the check threw or a scan failed; the when block below draws one branch
        // for each state.
        var hasPermission by remember { mutableStateOf<Boolean?>(null) }
        var scanning by remember { mutableStateOf(false) }
        // Built once per composition and limited to EAN-13, EAN-8, UPC-A and UPC-E, so codes in
        // other formats are not reported by the scanner.
        val formats = remember {
            GmsBarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E)
                .build()
        }
        // Recreated only when context changes, and a new scanner also restarts the availability
        // check keyed on it.
        val scanner = remember(context, formats) { GmsBarcodeScanning.getClient(context, formats) }
        // Checks whether the Play services scanner module can be used on this device
        LaunchedEffect(scanner) {
            // Any exception from the module query, including a failed await, becomes false, so a
            // failing check ends in the false state instead of staying null.
            hasPermission = runCatching {
                ModuleInstall.getClient(context).areModulesAvailable(scanner).await().areModulesAvailable()
            }.getOrDefault(false)
        }

        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            when (hasPermission) {
                true -> ActionButton(stringResource(R.string.scan_permission_granted)) {
                    scanning = true
                    // Each of the three outcomes clears scanning; only a success with a non-null
                    // raw value reaches onBarcode.
                    scanner.startScan()
                        .addOnSuccessListener { barcode ->
                            scanning = false
                            // A barcode with no raw value ends the scan silently: scanning is
                            // cleared, but neither onBarcode nor onStatus runs.
                            val value = barcode.rawValue
                            if (value != null) onBarcode(value)
                        }
                        .addOnCanceledListener {
                            scanning = false
                            onCancelled()
                        }
                        .addOnFailureListener {
                            scanning = false
                            // A failure flips the state to false, which replaces the scan button
                            // with the denial text for as long as this remembered state lives;
                            // only a change of context reruns the check.
                            hasPermission = false
                            onStatus(context.getString(R.string.scan_permission_denied))
                        }
                }
                // Either the check or a later scan failed: only a notice is shown, and there is no
                // scan button.
                false -> Text(
                    stringResource(R.string.scan_permission_denied),
                    modifier = Modifier.fillMaxWidth(),
                    color = Colors.textColor().copy(alpha = 0.72f),
                    fontSize = 12.sp,
                    fontFamily = textStyles,
                    textAlign = TextAlign.Center
                )
                // Shown while the availability check has not finished.
                null -> Text(
                    stringResource(R.string.scan_permission_needed),
                    modifier = Modifier.fillMaxWidth(),
                    color = Colors.textColor().copy(alpha = 0.72f),
                    fontSize = 12.sp,
                    fontFamily = textStyles,
                    textAlign = TextAlign.Center
                )
            }
            // True only between startScan and whichever listener fires first.
            if (scanning) {
                Text(
                    stringResource(R.string.scan_permission_needed),
                    modifier = Modifier.padding(top = 8.dp),
                    color = Colors.textColor().copy(alpha = 0.72f),
                    fontSize = 12.sp,
                    fontFamily = textStyles
                )
            }
            Text(
                stringResource(R.string.scan_manual_hint),
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                color = Colors.textColor().copy(alpha = 0.72f),
                fontSize = 11.sp,
                fontFamily = textStyles,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )
            // Controlled field: it shows code exactly as the caller stores it and forwards every
            // edit. The number keyboard is only a hint, so pasted or hardware-typed text can still
            // contain other characters.
            BasicTextField(
                value = code,
                onValueChange = onCodeChange,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp).clip(RoundedCornerShape(10.dp)).background(Colors.backgroundColor()).padding(12.dp),
                textStyle = TextStyle(color = Colors.textColor(), fontSize = 14.sp, fontFamily = textStyles),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Box {
                        // The placeholder is drawn in the same Box as the real field, and only
                        // while code is empty.
                        if (code.isEmpty()) {
                            Text(stringResource(R.string.scan_code_placeholder), color = Colors.textColor().copy(alpha = 0.5f), fontSize = 14.sp, fontFamily = textStyles)
                        }
                        innerTextField()
                    }
                }
            )
            // Submits the manual code through the same onBarcode callback as a camera scan.
            ActionButton(stringResource(R.string.scan_barcode_mock)) {
                // Example: " 7791234567890 " becomes "7791234567890" and goes to onBarcode, while
                // a blank or whitespace-only entry trims to empty and shows the manual hint
                // through onStatus instead.
                val trimmed = code.trim()
                if (trimmed.isEmpty()) onStatus(context.getString(R.string.scan_manual_hint)) else onBarcode(trimmed)
            }
            // Null hides the line entirely; an empty string still takes up its padding.
            if (statusText != null) {
                Text(
                    statusText,
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    color = Colors.textColor().copy(alpha = 0.76f),
                    fontSize = 12.sp,
                    fontFamily = textStyles,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

/**
 * Gets a bitmap from the camera preview or from a picked image, sends it to PhotoAnalyzer.describe
 * and passes the result to onPhoto. Failures are not reported to the caller; their messages are
 * kept in pendingUri and shown under the buttons.
 */
@Composable
internal fun PhotoPicker(onPhoto: (String?) -> Unit) {
        val context = LocalContext.current
        val coroutineScope = rememberCoroutineScope()
        // Holds the last error message from analysis or from launching a picker; nothing in this
        // composable sets it back to null.
        val pendingUri = remember { mutableStateOf<String?>(null) }
        // Analysis runs in the composition's coroutine scope, so leaving the screen cancels it and
        // onPhoto is then not called. An exception with a null message stores null, which shows no
        // text.
        val analyzePhoto: (Bitmap) -> Unit = { bitmap ->
            coroutineScope.launch {
                runCatching { PhotoAnalyzer.describe(context, bitmap) }
                    .onSuccess { onPhoto(it) }
                    .onFailure { pendingUri.value = it.message }
            }
        }
        val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) {
                // Null when the stream can't be opened, when decoding fails or when any exception
                // is thrown; in each case the pick is dropped without a message.
                val bitmap = runCatching {
                    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                }.getOrNull()
                if (bitmap != null) analyzePhoto(bitmap)
            }
        }
        // TakePicturePreview hands back an in-memory bitmap rather than a saved file, and null
        // when the user backs out.
        val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap: Bitmap? ->
            if (bitmap != null) analyzePhoto(bitmap)
        }

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            ActionButton(stringResource(R.string.scan_open_camera), {
                // The contract takes no input, hence null. A launch exception, such as no app
                // being able to handle the request, is shown as text.
                runCatching { cameraLauncher.launch(null) }.onFailure { pendingUri.value = it.message }
            })
            Spacer(modifier = Modifier.height(8.dp))
            ActionButton(stringResource(R.string.scan_open_gallery), {
                // The MIME filter limits the picker to images; the chosen Uri is then decoded in
                // galleryLauncher's callback.
                runCatching { galleryLauncher.launch("image/*") }.onFailure { pendingUri.value = it.message }
            })
            val status = pendingUri.value
            if (status != null) {
                Text(
                    status,
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    color = Colors.textColor().copy(alpha = 0.72f),
                    fontSize = 12.sp,
                    fontFamily = textStyles,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

/**
 * Full-width 54dp pill button. Shadow comes before clip so the shadow is drawn outside the clipped
 * shape; indication is null, so a press shows no ripple, and the interaction source is remembered
 * so one instance is kept across recompositions.
 */
@Composable
internal fun ActionButton(label: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth().height(54.dp).shadow(7.dp, CircleShape).clip(CircleShape)
            .background(ScanRepository.buttonBrush)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick),
        contentAlignment = Alignment.Center
    ) { Text(label, color = textColor(), fontSize = 15.sp, fontWeight = FontWeight.Bold, fontFamily = textStyles) }
}

/**
 * Labelled single-line field with a hint placeholder, whose value the caller owns. The keyboard
 * type comes from comparing label with the detail_quantity string: that exact label gets a text
 * keyboard, and every other label gets a decimal one.
 */
@Composable
internal fun LabeledTextField(label: String, value: String, onValue: (String) -> Unit, hint: String, modifier: Modifier = Modifier) {
        Column(modifier = modifier.padding(top = 10.dp)) {
            Text(label, color = Colors.textColor(), fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = textStyles)
            BasicTextField(
                value = value,
                onValueChange = onValue,
                modifier = Modifier.fillMaxWidth().padding(top = 5.dp).clip(RoundedCornerShape(10.dp)).background(Color(0xFFC1FF72).copy(alpha = 0.14f)).padding(12.dp),
                textStyle = TextStyle(color = Colors.textColor(), fontSize = 14.sp, fontFamily = textStyles),
                keyboardOptions = KeyboardOptions(keyboardType = if (label == stringResource(R.string.detail_quantity)) KeyboardType.Text else KeyboardType.Decimal),
                singleLine = true,
                cursorBrush = SolidColor(Colors.textColor()),
                decorationBox = { innerTextField ->
                    Box {
                        if (value.isEmpty()) {
                            Text(hint, color = Colors.textColor().copy(alpha = 0.5f), fontSize = 14.sp, fontFamily = textStyles)
                        }
                        innerTextField()
                    }
                }
            )
        }
    }

/**
 * Two modes switched by creating: a list of saved recipes with share, add-to-plan and delete
 * actions, and an editor that builds a Recipe from catalog foods with gram amounts. Recipes flow
 * in from RecipeStore.observe. Saving and deleting go back through RecipeStore in the
 * composition's scope, and the list updates when the store emits.
 */
@Composable
internal fun DetailScreen(onBack: () -> Unit, onAddToPlan: (Recipe) -> Unit) {
        val context = LocalContext.current
        // Loaded once per context. If loading throws, foods is empty, which hides every recipe
        // line, empties search results and drops every chosen item from the editor.
        val catalogResult = remember(context) { runCatching { ScanRepository.loadFoodCatalog(context) } }
        val foods = catalogResult.getOrDefault(emptyList())
        // Starts as an empty list until the store's flow first emits, so the empty-state card can
        // show briefly before saved recipes appear.
        val recipes by RecipeStore.observe(context).map { it.recipes }.collectAsState(initial = emptyList())
        val scope = rememberCoroutineScope()
        // creating, name and query survive activity recreation through rememberSaveable, but items
        // uses plain remember and comes back empty after recreation.
        var creating by rememberSaveable { mutableStateOf(false) }
        var name by rememberSaveable { mutableStateOf("") }
        var query by rememberSaveable { mutableStateOf("") }
        var items by remember { mutableStateOf(emptyList<RecipeItem>()) }

        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).navigationBarsPadding().padding(horizontal = 22.dp, vertical = 16.dp)) {
            Text(
                stringResource(R.string.scan_manual_back),
                modifier = Modifier.defaultMinSize(minHeight = 48.dp).clickable(onClick = onBack).padding(horizontal = 8.dp, vertical = 10.dp),
                color = textColor(),
                fontSize = 14.sp,
                fontFamily = textStyles
            )
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                stringResource(if (creating) R.string.recipes_new else R.string.recipes_title),
                color = textColor(),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = textStyles
            )
            Spacer(modifier = Modifier.height(12.dp))
            if (creating) {
                InputField(name, { name = it }, stringResource(R.string.recipe_name_hint))
                Spacer(modifier = Modifier.height(10.dp))
                InputField(query, { query = it }, stringResource(R.string.recipe_search_hint))
                Spacer(modifier = Modifier.height(12.dp))
                // Pairs each chosen item with its catalog entry, skipping items no longer in the catalog
                val selected = items.mapNotNull { item -> foods.firstOrNull { it.id == item.foodId }?.let { item to it } }
                for ((item, food) in selected) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).clip(RoundedCornerShape(12.dp)).background(Colors.backgroundColor()).padding(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(food.name, color = textColor(), fontSize = 12.sp, fontWeight = FontWeight.SemiBold, fontFamily = textStyles)
                            IngredientMacros(food, Modifier.padding(top = 2.dp), textColor().copy(alpha = 0.62f))
                        }
                        // The field keeps the typed text, so it can be cleared or end in a point; it
                        // starts as the whole grams. An empty field counts as 0 grams, and other
                        // text that doesn't parse as a float leaves the field and item unchanged.
                        var gramsText by remember(item.foodId) { mutableStateOf(item.grams.toInt().toString()) }
                        BasicTextField(
                            value = gramsText,
                            onValueChange = { text ->
                                val grams = text.ifBlank { "0" }.toFloatOrNull()
                                if (grams != null) {
                                    gramsText = text
                                    // Matches by foodId, so every entry for that food takes the
                                    // new grams.
                                    items = items.map { if (it.foodId == item.foodId) it.copy(grams = grams.toDouble()) else it }
                                }
                            },
                            modifier = Modifier.width(70.dp).defaultMinSize(minHeight = 44.dp).background(Colors.backgroundColor()).padding(10.dp),
                            textStyle = TextStyle(color = textColor(), fontSize = 12.sp, fontFamily = textStyles),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                            singleLine = true
                        )
                        Text("g", color = textColor(), fontSize = 12.sp, fontFamily = textStyles)
                        // Removes the first element of items equal to this item and keeps the rest
                        // in order.
                        Text(
                            "\u00d7",
                            modifier = Modifier.defaultMinSize(minHeight = 44.dp).clickable { items = items - item }.padding(horizontal = 10.dp, vertical = 11.dp),
                            color = textColor(),
                            fontSize = 16.sp
                        )
                    }
                }
                // Search runs only for a non-blank query, with 10 and the loaded catalog as its
                // other arguments.
                val results = if (query.isNotBlank()) FoodParser.search(query, 10, foods) else emptyList()
                for (food in results) {
                    // Worked out per result at composition time and captured by the click handler
                    // below.
                    val isSelected = items.any { it.foodId == food.id }
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 6.dp).clip(RoundedCornerShape(12.dp)).background(Colors.backgroundColor())
                            .clickable {
                                // Example: with items empty, tapping a result appends
                                // RecipeItem(its id, 100f); tapping it again removes every entry
                                // with that id. New items always start at 100 grams.
                                items = if (isSelected) items.filterNot { it.foodId == food.id } else items + RecipeItem(food.id, 100.0)
                            }
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(food.name, color = textColor(), fontSize = 12.sp, fontWeight = FontWeight.SemiBold, fontFamily = textStyles)
                            IngredientMacros(food, Modifier.padding(top = 2.dp), textColor().copy(alpha = 0.64f))
                        }
                        Text(
                            stringResource(if (isSelected) R.string.recipe_remove else R.string.recipe_add),
                            color = textColor(),
                            fontSize = 11.sp,
                            fontFamily = textStyles
                        )
                    }
                }
                // Recomputed on every recomposition from the trimmed name and the current items; a
                // null result both hides the totals line and makes Save do nothing.
                val summary = ScanRepository.summarize(Recipe(name.trim(), items), foods)
                if (summary != null) {
                    Text(
                        stringResource(R.string.recipe_summary, summary.kcal.toInt(), summary.protein, summary.carbs, summary.fat),
                        modifier = Modifier.padding(vertical = 10.dp),
                        color = textColor(),
                        fontSize = 12.sp,
                        fontFamily = textStyles
                    )
                }
                Spacer(modifier = Modifier.height(14.dp))
                ActionButton(stringResource(R.string.recipe_save)) {
                    // When summary is null, the tap does nothing and shows no message.
                    if (summary != null) {
                        // Built from the same trimmed name and items that produced summary, as
                        // they stand at tap time.
                        val recipe = Recipe(name.trim(), items)
                        // name, items and creating are reset only after save returns, so if save
                        // throws the editor keeps its input.
                        scope.launch {
                            RecipeStore.save(context, recipe)
                            name = ""
                            items = emptyList()
                            creating = false
                        }
                    }
                }
                Text(
                    stringResource(R.string.recipe_save_note),
                    modifier = Modifier.padding(top = 8.dp),
                    color = textColor().copy(alpha = 0.65f),
                    fontSize = 11.sp,
                    fontFamily = textStyles,
                    lineHeight = 16.sp
                )
                // Cancel only leaves the editor; name, query and items stay until New recipe
                // clears them.
                Text(
                    stringResource(R.string.common_cancel),
                    modifier = Modifier.defaultMinSize(minHeight = 48.dp).clickable { creating = false }.padding(vertical = 14.dp),
                    color = textColor(),
                    fontSize = 13.sp,
                    fontFamily = textStyles
                )
            } else {
                if (recipes.isEmpty()) {
                    Column(
                        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)).background(Colors.backgroundColor()).padding(18.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        ScanRepository.Illustration(R.drawable.recipes_empty_light, R.drawable.recipes_empty_dark, Modifier.fillMaxWidth().height(150.dp))
                        Text(
                            stringResource(R.string.recipes_empty),
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                            color = textColor().copy(alpha = 0.75f),
                            fontSize = 14.sp,
                            fontFamily = textStyles,
                            textAlign = TextAlign.Center,
                            lineHeight = 21.sp
                        )
                    }
                } else {
                    // Each card recomputes its own summary and looks up foods by id; items whose
                    // food is not in the catalog are skipped without notice.
                    for (recipe in recipes) {
                        val summary = ScanRepository.summarize(recipe, foods)
                        Column(modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp).clip(RoundedCornerShape(18.dp)).background(Colors.backgroundColor()).padding(14.dp)) {
                            Text(recipe.name, color = textColor(), fontSize = 17.sp, fontWeight = FontWeight.Bold, fontFamily = textStyles)
                            for (item in recipe.items) {
                                val food = foods.firstOrNull { it.id == item.foodId }
                                if (food != null) {
                                    // Grams are truncated to an Int for display, so 99.9 shows as
                                    // 99.
                                    Text(
                                        stringResource(R.string.recipe_item_line, food.name, item.grams.toInt()),
                                        modifier = Modifier.padding(top = 5.dp),
                                        color = textColor().copy(alpha = 0.78f),
                                        fontSize = 12.sp,
                                        fontFamily = textStyles
                                    )
                                    IngredientMacros(food, Modifier.padding(top = 2.dp), textColor().copy(alpha = 0.6f))
                                }
                            }
                            if (summary != null) {
                                Text(
                                    stringResource(R.string.recipe_summary, summary.kcal.toInt(), summary.protein, summary.carbs, summary.fat),
                                    modifier = Modifier.padding(top = 8.dp),
                                    color = textColor(),
                                    fontSize = 12.sp,
                                    fontFamily = textStyles
                                )
                            }
                            // Passes the recipe, the catalog and a summary that may be null;
                            // building and sending the share is left to ScanRepository.
                            Text(
                                stringResource(R.string.common_share),
                                modifier = Modifier.defaultMinSize(minHeight = 48.dp).clip(RoundedCornerShape(24.dp))
                                    .clickable { ScanRepository.shareRecipe(context, recipe, foods, summary) }
                                    .padding(horizontal = 12.dp, vertical = 14.dp),
                                color = textColor(),
                                fontSize = 12.sp,
                                fontFamily = textStyles
                            )
                            // Hands the whole recipe to the caller; nothing is stored here.
                            ActionButton(stringResource(R.string.recipe_add_to_plan)) { onAddToPlan(recipe) }
                            // Deletes in the composition's scope; the card disappears once the
                            // store's flow emits the shorter list.
                            Text(
                                stringResource(R.string.recipe_remove),
                                modifier = Modifier.defaultMinSize(minHeight = 48.dp).clip(RoundedCornerShape(24.dp))
                                    .clickable { scope.launch { RecipeStore.delete(context, recipe) } }
                                    .padding(horizontal = 12.dp, vertical = 15.dp),
                                color = textColor(),
                                fontSize = 12.sp,
                                fontFamily = textStyles
                            )
                        }
                    }
                }
                // Clears anything left from a cancelled edit before opening the editor, so every
                // new recipe starts blank.
                ActionButton(stringResource(R.string.recipes_new)) {
                    name = ""
                    query = ""
                    items = emptyList()
                    creating = true
                }
            }
        }
    }

/**
 * Single-line field that uses label only as a placeholder while s is empty; once typing starts, no
 * label is visible.
 */
@Composable
internal fun InputField(s: String, onChange: (String) -> Unit, label: String) {
        BasicTextField(
            value = s,
            onValueChange = onChange,
            modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp).clip(RoundedCornerShape(12.dp)).background(Colors.backgroundColor()).padding(12.dp),
            textStyle = TextStyle(color = Colors.textColor(), fontSize = 14.sp, fontFamily = textStyles),
            singleLine = true,
            decorationBox = { innerTextField ->
                Box {
                    if (s.isEmpty()) {
                        Text(label, color = Colors.textColor().copy(alpha = 0.5f), fontSize = 14.sp, fontFamily = textStyles)
                    }
                    innerTextField()
                }
            }
        )
    }

/**
 * Speech-to-text control: one tap checks the microphone permission, asks for it if needed, then
 * starts the platform recognizer. The first recognized phrase goes to onText. Errors, lack of
 * support and a denied permission go to onStatus as messages.
 */
@Composable
internal fun VoiceInput(onText: (String) -> Unit, onStatus: (String) -> Unit) {
        val context = LocalContext.current
        // The listener is registered once per recognizer, so it reads the callbacks through these
        // updated states and always calls the latest lambdas the caller passed.
        val currentOnText by rememberUpdatedState(onText)
        val currentOnStatus by rememberUpdatedState(onStatus)
        val isListening = remember { mutableStateOf(false) }
        // Null when recognition is unavailable on the device or creating the recognizer throws; in
        // that case a notice is shown instead of a button.
        val recognizer = remember(context) {
            runCatching {
                if (SpeechRecognizer.isRecognitionAvailable(context)) SpeechRecognizer.createSpeechRecognizer(context) else null
            }.getOrNull()
        }
        // Keyed on recognizer: the listener is set when the recognizer is created, and the
        // recognizer is destroyed when this composable leaves or context changes.
        DisposableEffect(recognizer) {
            recognizer?.setRecognitionListener(object : RecognitionListener {
                // isListening follows the session: true from onReadyForSpeech, false after end of
                // speech, an error or results.
                override fun onReadyForSpeech(params: Bundle?) {
                    isListening.value = true
                }

                override fun onBeginningOfSpeech() {}

                override fun onRmsChanged(rmsdB: Float) {}

                override fun onBufferReceived(buffer: ByteArray?) {}

                override fun onEndOfSpeech() {
                    isListening.value = false
                }

                override fun onError(error: Int) {
                    isListening.value = false
                    // Every error code produces the same unsupported message; the code itself is
                    // not shown.
                    currentOnStatus(context.getString(R.string.scan_speech_unsupported))
                }

                override fun onResults(results: Bundle?) {
                    isListening.value = false
                    // Only the first candidate is used; an empty or missing list delivers nothing.
                    val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
                    if (text != null) currentOnText(text)
                }

                override fun onPartialResults(partialResults: Bundle?) {}

                override fun onEvent(eventType: Int, params: Bundle?) {}
            })
            onDispose { recognizer?.destroy() }
        }
        if (recognizer == null) {
            Text(
                stringResource(R.string.scan_speech_unsupported),
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                color = Colors.textColor().copy(alpha = 0.72f),
                fontSize = 12.sp,
                fontFamily = textStyles
            )
        } else {
            // Registered only when a recognizer exists. A grant starts listening right away, and a
            // denial reports the denied message.
            val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (granted) {
                    startSpeechRecognition(recognizer, context) { onStatus(context.getString(R.string.scan_speech_unsupported)) }
                } else {
                    onStatus(context.getString(R.string.scan_speech_permission_denied))
                }
            }
            // The label switches while isListening is true, so it changes only after the
            // recognizer reports it is ready.
            ActionButton(stringResource(if (isListening.value) R.string.scan_speech_listening else R.string.scan_speech_permission_missing)) {
                // When the permission is already held, listening starts without going through the
                // launcher.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    startSpeechRecognition(recognizer, context) { onStatus(context.getString(R.string.scan_speech_unsupported)) }
                } else {
                    permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                }
            }
        }
    }

/**
 * Builds a free-form recognition request and starts the given recognizer, turning any exception
 * from startListening into onError. Results arrive through the listener set in VoiceInput, not
 * here.
 */
internal fun startSpeechRecognition(recognizer: SpeechRecognizer, context: Context, onError: () -> Unit) { val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            // The language tag for Spanish as spoken in Argentina, set as both the recognition
            // language and the preference.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-AR")
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "es-AR")
            // Asks for on-device recognition where the recognizer supports it; this is a
            // preference, not a requirement.
            intent.putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, true)
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, context.getString(R.string.accessibility_assistant_prompt))
            runCatching { recognizer.startListening(intent) }.onFailure { onError() } }

/**
 * Shorthand used by ActionButton and DetailScreen for the shared text colour from Colors.
 */
fun textColor(): androidx.compose.ui.graphics.Color { return Colors.textColor() }
