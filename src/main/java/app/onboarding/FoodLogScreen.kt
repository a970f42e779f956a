/*
 * Builds the Compose screen for logging a meal. FoodLogScreen merges the bundled catalog with the
 * user's own barcode foods, then shows one input section per InputMethod (photo, voice, manual,
 * barcode), a list of candidate foods and the entry form. Every composable reads and writes the
 * single FoodLogFormState remembered by FoodLogScreen, so typing, voice parsing, photo recognition
 * and food taps all land in the same fields that EntryFormSection finally saves. Tapping a food
 * goes through applyFoodSelection, which adds its nutrients to the running totals. Voice items go
 * through parseSearchQuery and updateDetectedItem, which rebuild the totals from the selected
 * items. Favorites and recents are read from and written to FoodStore by food id.
 */
package app.onboarding

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.onboarding.FoodParser.filterByDigits
import app.onboarding.FoodParser.fillerWords
import app.onboarding.FoodParser.normalizeText
import app.onboarding.FoodParser.numberWords
import app.onboarding.FoodParser.search
import app.onboarding.R.string
import theme.ThemeColors
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Accent colour for the active filter chip and the active meal-type chip; the result panels reuse
 * it at low alpha (0.14, 0.3) as a tinted background.
 */
val foodUsageOption = Color(0xFFC1FF72)

/**
 * Parses numbers that may use a comma as decimal separator. The text is trimmed and every comma
 * becomes a dot; then NaN, infinities and negatives are rejected. Example: " 12,5 " gives 12.5,
 * while "-3" and "abc" give null. "1,000" becomes "1.000", which parses as 1.0.
 */
fun String.toNonNegativeDoubleOrNull(): Double? = trim().replace(',', '.').toDoubleOrNull()?.takeIf {
    it.isFinite() &&
    it >= 0
}

/**
 * Same parsing and bounds as toNonNegativeDoubleOrNull. Zero passes, so a caller that needs a
 * strictly positive amount has to check that itself.
 */
fun String.toNonNegativeAmountOrNull(): Double? = trim().replace(',', '.').toDoubleOrNull()?.takeIf {
    it.isFinite() &&
    it >= 0
}

/**
 * Voice entry. Recognized speech from VoiceInput and text typed in the field both go through
 * parseSearchQuery, so the two paths fill the form the same way. VoiceInput's second callback
 * stores a message in state.voiceMessage, which is shown at the bottom until a later non-blank
 * parse clears it.
 */
@Composable
fun VoiceSection(state: FoodLogFormState) {
    Spacer(Modifier.height(18.dp))
    VoiceInput(
        { parseSearchQuery(state, it) },
        { state.voiceMessage = it }
    )
    BasicTextField(
        value = state.voiceText,
        onValueChange = { state.voiceText = it },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .heightIn(min = 52.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(ThemeColors.inverseForeground)
            .padding(14.dp),
        textStyle = TextStyle(color = ThemeColors.foreground, fontSize = 14.sp),
        singleLine = true,
        decorationBox = { innerTextField -> innerTextField() }
    )
    // Re-parses the field's current text, so edits to the recognized phrase take effect;
    // parseSearchQuery ignores a blank field.
    ActionButton(stringResource(string.onboarding_voice_search)) {
        parseSearchQuery(state, state.voiceText)
    }
    Text(
        stringResource(string.onboarding_voice_help),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        color = ThemeColors.foreground.copy(alpha = 0.72f),
        fontSize = 11.sp,
        lineHeight = 16.sp
    )
    // Only rendered while a message is set; parseSearchQuery sets it back to null.
    state.voiceMessage?.let { message ->
        Text(
            message,
            modifier = Modifier.padding(top = 10.dp),
            color = ThemeColors.foreground.copy(alpha = 0.70f),
            fontSize = 12.sp
        )
    }
}

/**
 * Barcode entry. The raw code, its status message and the clear action all live in state. A
 * submitted code is looked up against the same merged food list that the results use. The nutrient
 * form is only shown while state.showNutrientForm is true.
 */
@Composable
fun BarcodeSearchPanel(state: FoodLogFormState, foods: List<LocalFood>) {
    // Captured during composition because the lookup callback runs later, outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    Spacer(Modifier.height(16.dp))
    BarcodeScanner(
        state.barcode,
        { state.barcode = it },
        state.barcodeStatus,
        { state.barcodeStatus = it },
        { state.barcode = "" },
        { code -> state.lookupBarcode(code, foods, context) }
    )
    if (state.showNutrientForm) {
        NutrientInputs(state)
    }
}

/**
 * Form for a new food's name, its calories per 100 g and its macros. The values stay as raw
 * strings in state until saveNewFood reads them.
 */
@Composable
fun NutrientInputs(state: FoodLogFormState) {
    val context = LocalContext.current
    // Saving is a suspend call, so it runs in a scope tied to this composable; if the panel leaves
    // composition, the scope and any unfinished save are cancelled.
    val scope = rememberCoroutineScope()
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(ThemeColors.inverseForeground)
            .padding(14.dp),
    ) {
        Text(
            stringResource(string.onboarding_foodlog_nutrient_title),
            color = ThemeColors.foreground,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            stringResource(string.onboarding_foodlog_nutrient_help),
            modifier = Modifier.padding(top = 4.dp),
            color = ThemeColors.foreground.copy(alpha = 0.72f),
            fontSize = 11.sp,
            lineHeight = 16.sp
        )
        LabeledField(
            stringResource(string.onboarding_foodlog_new_food_name),
            state.newFoodName,
            { state.newFoodName = it },
            ""
        )
        // Only the calories label states the per-100 g basis; the macro labels reuse the plain
        // nutrient strings.
        LabeledField(
            stringResource(string.onboarding_calories) + " / 100 g",
            state.newFoodCalories,
            { state.newFoodCalories = it },
            ""
        )
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            LabeledField(
                stringResource(string.onboarding_protein),
                state.newFoodProtein,
                { state.newFoodProtein = it },
                "",
                Modifier.weight(1f)
            )
            LabeledField(
                stringResource(string.onboarding_carbs),
                state.newFoodCarbs,
                { state.newFoodCarbs = it },
                "",
                Modifier.weight(1f)
            )
        }
        LabeledField(
            stringResource(string.onboarding_fat),
            state.newFoodFat,
            { state.newFoodFat = it },
            ""
        )
        // Each tap launches a separate save; nothing here stops repeated taps from starting
        // several.
        ActionButton(stringResource(string.onboarding_foodlog_save_nutrient_food)) {
            scope.launch { state.saveNewFood(context) }
        }
    }
}

/**
 * Filter chips whose list index is stored as state.foodFilter: 0 is all, 1 is favorites, 2 is
 * recents. ResultsSection reads the same numbers, so reordering this list changes which filter
 * each chip applies.
 */
@Composable
fun FoodTypeFilters(state: FoodLogFormState) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        listOf(
            string.onboarding_foodlog_filter_all,
            string.onboarding_foodlog_filter_favorites,
            string.onboarding_foodlog_filter_recents
        ).forEachIndexed { index, labelRes ->
            val enabled = state.foodFilter == index
            Text(
                stringResource(labelRes),
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 48.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(if (enabled) foodUsageOption else ThemeColors.inverseForeground)
                    .clickable { state.foodFilter = index }
                    .padding(vertical = 13.dp),
                color = ThemeColors.foreground,
                fontSize = 10.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Lists catalog matches for the free-text search or the barcode, scaled to the typed grams.
 * Tapping a row adds its nutrients to the form through applyFoodSelection and records the food as
 * recent, and the star toggles it as a favorite. Both FoodStore writes are launched in a
 * coroutine, so the tap does not wait for them.
 */
@Composable
fun ResultsSection(
    state: FoodLogFormState,
    results: List<LocalFood>,
    favoriteFoodIds: Set<String>,
    recentFoodIds: List<String>
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 14.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(foodUsageOption.copy(alpha = 0.14f))
            .padding(14.dp)
    ) {
        Text(
            stringResource(string.onboarding_foodlog_search_for),
            color = ThemeColors.foreground,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            stringResource(string.onboarding_foodlog_search_help),
            modifier = Modifier.padding(top = 4.dp),
            color = ThemeColors.foreground.copy(alpha = 0.72f),
            fontSize = 11.sp
        )
        // The query is edited freely here; applyFoodSelection only replaces it when it is blank.
        BasicTextField(
            value = state.searchQuery,
            onValueChange = { state.searchQuery = it },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .padding(top = 8.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(ThemeColors.inverseForeground)
                .padding(12.dp),
            textStyle = TextStyle(color = ThemeColors.foreground, fontSize = 13.sp),
            singleLine = true,
            decorationBox = { innerTextField -> innerTextField() }
        )
        FoodTypeFilters(state)
        GramsField(state)
        // Quantity in grams, only accepted between 1 and 2000
        val quantity = state.gramsText.trim().replace(',', '.').toDoubleOrNull()?.takeIf {
            it in 1.0..2000.0
        } ?: 100.0
        // The label truncates the quantity, so 150.5 g shows as 150; applyFoodSelection appends
        // this label to the portion text.
        val quantityLabel = stringResource(string.onboarding_foodlog_for_quantity, quantity.toInt())
        // A non-empty barcode match list takes precedence over the text query. When there is
        // neither a non-blank query nor a barcode match, every food in results is a candidate.
        val barcode = filterByDigits(state.barcode, results)
        val matches = barcode.takeIf { it.isNotEmpty() } ?: state.searchQuery.takeIf {
            it.isNotBlank()
        }?.let { search(it, 12, results) } ?: results
        // Filters by the chip index, then moves favorites to the front. sortedByDescending is
        // stable, so each group keeps its search order: with * marking favorites, [A, B*, C, D*]
        // becomes [B*, D*, A, C]. The cap is 30 rows when browsing without a query or barcode, and
        // 12 otherwise.
        val filtered =
            matches.filter { food ->
                when (state.foodFilter) {
                    1 -> food.id in favoriteFoodIds
                    2 -> food.id in recentFoodIds
                    else -> true
                }
            }.sortedByDescending { food ->
                food.id in favoriteFoodIds
            }.let { visible ->
                visible.take(
                    if (state.searchQuery
                            .isBlank() && barcode.isEmpty()
                    ) 30 else 12
                )
            }
        // The two empty cases differ: no food exists at all, or foods exist but the current filter
        // or search excludes them. When results is empty, filtered is empty too, and only the
        // first message shows.
        if (results.isEmpty()) {
            Text(
                stringResource(string.onboarding_foodlog_search_empty),
                modifier = Modifier.padding(top = 8.dp),
                color = ThemeColors.foreground.copy(alpha = 0.72f),
                fontSize = 11.sp
            )
        } else if (filtered.isEmpty()) {
            Text(
                stringResource(string.onboarding_foodlog_filter_empty),
                modifier = Modifier.padding(top = 8.dp),
                color = ThemeColors.foreground.copy(alpha = 0.72f),
                fontSize = 11.sp
            )
        }
        // Estimates are recomputed for the current quantity on every recomposition. A null
        // estimate reaches FoodItemRow, which shows the incomplete-macros text, and
        // applyFoodSelection then changes only the text fields.
        filtered.forEach { food ->
            val estimate = food.nutrientsFor(quantity)
            val favorite = food.id in favoriteFoodIds
            FoodItemRow(
                food,
                quantity,
                estimate,
                favorite,
                {
                    // The selection is applied synchronously first; the recent-food write is
                    // launched afterwards.
                    applyFoodSelection(state, food, quantityLabel, estimate)
                    scope.launch { FoodStore.addRecentFood(context, food.id) }
                },
                { scope.launch { FoodStore.toggleFavorite(context, food.id) } }
            )
        }
        // Shows only the most recently tapped food; nutrients from earlier taps stay summed in the
        // form.
        state.selectedFood?.let { food ->
            Text(
                stringResource(string.onboarding_foodlog_selected_food, food.name),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(foodUsageOption.copy(alpha = 0.3f))
                    .padding(10.dp),
                color = ThemeColors.foreground,
                fontSize = 11.sp
            )
            FoodSourceLabel(
                food,
                Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                ThemeColors.foreground.copy(alpha = 0.62f)
            )
        }
    }
}

/**
 * Adds one food to the entry instead of replacing what is there. The name is appended to the
 * description with ", ", the quantity label to the portion text with " + ", and each nutrient to
 * the current field value. A blank search query is filled with the food name; a non-blank one is
 * only trimmed.
 */
fun applyFoodSelection(
    state: FoodLogFormState,
    food: LocalFood,
    quantityLabel: String,
    nutrients: FoodNutrients?
) {
    state.selectedFood = food
    state.searchQuery = state.searchQuery.trim().ifBlank { food.name }
    state.description = if (state.description.isNotBlank()) state.description + ", " + food.name else food.name
    // ifBlank { null } plus filterNotNull drops an empty portion, so the first pick yields just
    // its label and a second pick yields "first + second".
    state.portionText = listOf(state.portionText.ifBlank { null }, quantityLabel).filterNotNull().joinToString(" + ")
    // Fields that do not parse as plain doubles count as 0. Example: calories "120.0" plus an
    // estimate of 80.0 becomes "200.0", and a blank field plus 80.0 becomes "80.0".
    nutrients?.let {
        state.calories = ((state.calories.toDoubleOrNull() ?: 0.0) + it.calories).toString()
        state.protein = ((state.protein.toDoubleOrNull() ?: 0.0) + it.protein).toString()
        state.carbs = ((state.carbs.toDoubleOrNull() ?: 0.0) + it.carbs).toString()
        state.fat = ((state.fat.toDoubleOrNull() ?: 0.0) + it.fat).toString()
    }
}

/**
 * Turns a spoken or typed phrase into voice items. It splits the normalized text into chunks,
 * pulls an optional weight and count out of each chunk, and keeps the remaining words as the food
 * name. The result replaces state.voiceItems and resets the selection, portion and nutrient
 * fields, so earlier picks are discarded. A blank phrase returns before any state is changed.
 */
fun parseSearchQuery(state: FoodLogFormState, rawQuery: String) {
    val query = rawQuery.trim()
    if (query.isBlank()) return
    state.voiceText = query
    val normalized = normalizeText(query)
    // Text that normalizes to blank yields no items, and the description then keeps the raw query.
    val parsedItems = if (normalized.isBlank()) {
        emptyList()
    } else {
        // Captures a number with an optional decimal part, followed by a weight unit; group 1 is
        // the number and group 2 the unit. Example: a chunk containing "250 g" gives 250 grams,
        // and "1.5 kg" gives 1500 because units starting with k are multiplied by 1000.
        val amountPattern =
            Regex("""\b(\d+(?:[.,]\d+)?)\s*(kg|kilos?|gramos?|g)\b""")
        // Chunks are separated by a standalone "y" word, a comma or a semicolon. For example,
        // "arroz y pollo; pan" becomes three chunks; a comma between digits ("1,5 kg") is a decimal.
        val splitPattern = Regex("""\s+y\s+|,(?!\d)|(?<!\d),|;""")
        val chunks = if (splitPattern.containsMatchIn(normalized)) {
            normalized.split(splitPattern)
        } else {
            listOf(normalized)
        }
        chunks.mapNotNull { chunk ->
            val amountMatch = amountPattern.find(chunk)
            // The weight must be finite and above zero; "0 g" or an unparsable number leaves grams
            // null.
            val grams = amountMatch?.groupValues?.get(1)?.replace(',', '.')?.toDoubleOrNull()
                ?.takeIf {
                    it.isFinite() &&
                    it > 0
                }?.let {
                    if (amountMatch.groupValues[2].startsWith("k")) it * 1000.0 else it
                }
            val words = chunk.split(' ').filter {
                it.isNotBlank()
            }
            // A count can come from a number word found in numberWords, which wins over a bare
            // numeral. A bare numeral is only used as a count when no weight was found, so "200 g"
            // is never read as 200 portions, while "2 huevos" gives a count of 2.0.
            val quantityWord = words.firstNotNullOfOrNull {
                numberWords[it]
            }
            val leadingNumber = words.firstNotNullOfOrNull {
                it.toDoubleOrNull()
            }.takeIf {
                grams == null
            }
            // A chunk that has no words left once these are removed is skipped entirely, so it
            // produces no item.
            val food =
                words.filterNot {
                    it in fillerWords ||
                        numberWords.containsKey(
                            it
                        ) ||
                        it.replace(',', '.').toDoubleOrNull() != null ||
                        it in setOf("kg", "kilo", "kilos")
                }.joinToString(" ").trim().takeIf { it.isNotBlank() } ?: return@mapNotNull null
            ParsedFood(
                food,
                quantityWord ?: leadingNumber,
                grams
            )
        }
    }
    // Each item starts with its grams as text, or "100" when no weight was given, which matches
    // the 100 g fallback used when grams are read back.
    val baseItems = parsedItems.map {
        DiaryFood(
            it.name,
            it.grams?.toString() ?: "100",
            it.count,
            it.grams,
            null
        )
    }
    state.voiceItems = baseItems
    // When at least one item was parsed, the description is cleared so that updateDetectedItem can
    // rebuild it from the items.
    state.description = if (parsedItems.isEmpty()) query else ""
    // The first item's name becomes the search query and its weight, if any, becomes the grams
    // field; with no items, the raw query is searched.
    state.searchQuery = parsedItems.firstOrNull()?.name ?: query
    parsedItems.firstOrNull()?.grams?.let {
        state.gramsText = it.toString()
    }
    // Clears the previous selection and totals so that nothing from an earlier phrase is counted
    // twice.
    state.selectedFood = null
    state.portionText = ""
    state.calories = ""
    state.protein = ""
    state.carbs = ""
    state.fat = ""
    // A successful parse also clears any earlier message from VoiceInput.
    state.voiceMessage = null
}

/**
 * Shows one card per voice item, with an editable name, editable grams and the single best catalog
 * match for the name. Every edit or tap goes through updateDetectedItem, which rewrites that list
 * entry and recomputes the form totals from all selected items.
 */
@Composable
fun DetectedItemsSection(
    state: FoodLogFormState,
    results: List<LocalFood>,
    favoriteFoodIds: Set<String>
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 14.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(foodUsageOption.copy(alpha = 0.14f))
            .padding(14.dp)
    ) {
        Text(
            stringResource(string.onboarding_foodlog_search_for),
            color = ThemeColors.foreground,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            stringResource(string.onboarding_foodlog_search_help),
            modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
            color = ThemeColors.foreground.copy(alpha = 0.72f),
            fontSize = 11.sp
        )
        state.voiceItems.forEachIndexed { index, item ->
            val matches = search(item.name, 1, results)
            // Uses the same 1–2000 g window and 100 g fallback as updateDetectedItem, so the
            // estimate shown matches what gets summed.
            val amount = item.grams.trim().replace(',', '.').toDoubleOrNull()?.takeIf {
                it in 1.0..2000.0
            } ?: 100.0
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(ThemeColors.inverseForeground)
                    .padding(10.dp)
            ) {
                Text(
                    stringResource(string.onboarding_foodlog_search_item_number, index + 1),
                    color = ThemeColors.foreground,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
                BasicTextField(
                    value = item.name,
                    onValueChange = { updateDetectedItem(state, index, item.copy(query = it), results) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 6.dp)
                        .heightIn(min = 48.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(foodUsageOption.copy(alpha = 0.14f))
                        .padding(12.dp),
                    textStyle = TextStyle(color = ThemeColors.foreground, fontSize = 13.sp),
                    singleLine = true,
                    decorationBox = { innerTextField -> innerTextField() }
                )
                // Portions come from the parsed count. toInt truncates, so 2.5 is shown as 2, and
                // only exactly 1.0 picks the singular string.
                item.portions?.let {
                    Text(
                        stringResource(
                            if (it == 1.0) string.onboarding_foodlog_one_portion else string.onboarding_foodlog_portions_count,
                            it.toInt().toString()
                        ),
                        modifier = Modifier.padding(top = 5.dp),
                        color = ThemeColors.foreground.copy(alpha = 0.72f),
                        fontSize = 11.sp
                    )
                }
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(string.onboarding_foodlog_grams),
                        color = ThemeColors.foreground,
                        fontSize = 11.sp
                    )
                    BasicTextField(
                        value = item.grams,
                        onValueChange = { updateDetectedItem(state, index, item.copy(grams = it), results) },
                        modifier = Modifier
                            .width(84.dp)
                            .heightIn(min = 44.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(foodUsageOption.copy(alpha = 0.14f))
                            .padding(12.dp),
                        textStyle = TextStyle(color = ThemeColors.foreground, fontSize = 13.sp),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        singleLine = true
                    )
                    item.totalGrams?.let {
                        Text(
                            stringResource(string.onboarding_foodlog_total_grams, it.toInt().toString()),
                            color = ThemeColors.foreground.copy(alpha = 0.68f),
                            fontSize = 10.sp
                        )
                    }
                }
                // Tapping the match stores its id on the item. The selected line appears only
                // while that id equals the current top match, but updateDetectedItem still counts
                // the stored id whenever that food is found in results.
                matches.firstOrNull()?.let { food ->
                    val estimate = food.nutrientsFor(amount)
                    val favorite = food.id in favoriteFoodIds
                    FoodItemRow(
                        food,
                        amount,
                        estimate,
                        favorite,
                        { updateDetectedItem(state, index, item.copy(selectedFoodId = food.id), results) },
                        { scope.launch { FoodStore.toggleFavorite(context, food.id) } }
                    )
                    if (item.selectedFoodId == food.id) {
                        Text(
                            stringResource(string.onboarding_foodlog_selected_food, food.name),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 5.dp),
                            color = ThemeColors.foreground,
                            fontSize = 11.sp
                        )
                    }
                } ?: Text(
                    stringResource(string.onboarding_foodlog_no_item_match),
                    modifier = Modifier.padding(top = 8.dp),
                    color = ThemeColors.foreground.copy(alpha = 0.72f),
                    fontSize = 11.sp,
                    lineHeight = 16.sp
                )
            }
        }
    }
}

/**
 * Replaces the item at index, then rebuilds the description, the portion text and all four totals
 * from scratch. Only items whose selectedFoodId is found in results and whose nutrients are known
 * contribute to the totals; the others add just their typed name to the description. Manual edits
 * to those fields are overwritten. An index outside the list returns with no change.
 */
fun updateDetectedItem(
    state: FoodLogFormState,
    index: Int,
    updated: DiaryFood,
    results: List<LocalFood>
) {
    if (index !in state.voiceItems.indices) return
    state.voiceItems = state.voiceItems.toMutableList().also { it[index] = updated }
    val matches = state.voiceItems.mapNotNull { item ->
        val food = results.firstOrNull {
            it.id == item.selectedFoodId
        } ?: return@mapNotNull null
        val grams = item.grams.trim().replace(',', '.').toDoubleOrNull()?.takeIf {
            it in 1.0..2000.0
        } ?: 100.0
        food.nutrientsFor(grams)?.let { Triple(food, grams, it) }
    }
    // The description uses the selected food's name when one matched, otherwise the typed name,
    // and blank names are dropped. Example: items "arroz" (selected as food Rice) and "pan" (no
    // selection) give "Rice, pan", while portionText is just "Rice".
    val selectedNames = state.voiceItems.map { item ->
        matches.firstOrNull {
            it.first.id == item.selectedFoodId
        }?.first?.name ?: item.name
    }.filter { it.isNotBlank() }
    state.description = selectedNames.joinToString(", ")
    state.portionText = matches.joinToString(" + ") { it.first.name }
    // Totals are sums over matches only; with no selection they become "0.0" rather than blank.
    state.calories =
        (matches.sumOf { it.third.calories }).toString()
    state.protein =
        (matches.sumOf { it.third.protein }).toString()
    state.carbs =
        (matches.sumOf { it.third.carbs }).toString()
    state.fat =
        (matches.sumOf { it.third.fat }).toString()
    // Any validation error still showing is hidden after an edit.
    state.showValidationError = false
}

/**
 * One-line source caption chosen by the verified flag; long text is cut with an ellipsis.
 */
@Composable
@JvmName("FoodSourceLabel")
fun FoodSourceLabel(food: LocalFood, modifier: Modifier, color: Color) {
    Text(
        stringResource(if (food.verified) string.onboarding_foodlog_source_official else string.onboarding_foodlog_source_local),
        modifier = modifier,
        color = color,
        fontSize = 9.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Shows the captured photo below the results. Because remember is keyed on the path, decoding runs
 * once per path. If the file cannot be decoded, only the spacer is drawn.
 */
@Composable
fun ProductPhoto(photoPath: String) {
    Spacer(Modifier.height(14.dp))
    val bitmap = remember(photoPath) {
        BitmapFactory.decodeFile(
            photoPath
        )?.asImageBitmap()
    }
    if (bitmap != null) Image(
        bitmap = bitmap,
        contentDescription = stringResource(string.onboarding_foodlog_photo_description),
        modifier = Modifier
            .fillMaxWidth()
            .height(210.dp)
            .clip(RoundedCornerShape(18.dp)),
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop
    )
}

/**
 * Candidate list for photo mode. A non-blank typed query takes priority. Otherwise candidates come
 * from the recognition result: a search on its single label when the food was matched, a merge
 * across all labels when the food is unknown, and nothing when no food was seen. Tapping a row
 * goes through applyFoodSelection and its star toggles the favourite, as in ResultsSection.
 */
@Composable
fun PhotoResults(
    state: FoodLogFormState,
    results: List<LocalFood>,
    favorites: Set<String>
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 14.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(foodUsageOption.copy(alpha = 0.14f))
            .padding(14.dp)
    ) {
        Text(
            stringResource(string.onboarding_foodlog_search_for),
            color = ThemeColors.foreground,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            stringResource(string.onboarding_foodlog_photo_name_help),
            modifier = Modifier.padding(top = 4.dp),
            color = ThemeColors.foreground.copy(alpha = 0.72f),
            fontSize = 11.sp,
            lineHeight = 16.sp
        )
        BasicTextField(
            value = state.searchQuery,
            onValueChange = { state.searchQuery = it },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .padding(top = 8.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(ThemeColors.inverseForeground)
                .padding(12.dp),
            textStyle = TextStyle(color = ThemeColors.foreground, fontSize = 13.sp),
            singleLine = true,
            decorationBox = { innerTextField -> innerTextField() }
        )
        GramsField(state)
        val quantity = state.gramsText.trim().replace(',', '.').toDoubleOrNull()?.takeIf {
            it in 1.0..2000.0
        } ?: 100.0
        val quantityLabel = stringResource(string.onboarding_foodlog_for_quantity, quantity.toInt())
        // With no prediction the list is empty; a null matched label is searched as an empty
        // string.
        val predictionMatches = state.photoPrediction?.let { prediction ->
            when (prediction.kind) {
                FoodImagePredictionKind.Matched -> search(prediction.label ?: "", 12, results)
                FoodImagePredictionKind.UnknownFood -> {
                    // HashSet.add returns false for an id already seen, so a food found under
                    // several labels appears once, at the position of its first label; the merged
                    // list is then cut to 12.
                    val seenIds = HashSet<String>()
                    prediction.labels
                        .filter { it.isNotBlank() }
                        .flatMap { search(it, 12, results) }
                        .filter { seenIds.add(it.id) }
                        .take(12)
                }
                FoodImagePredictionKind.NoFood -> emptyList()
            }
        } ?: emptyList()
        val matches = if (state.searchQuery.isNotBlank()) search(state.searchQuery, 12, results) else predictionMatches
        if (matches.isEmpty()) {
            Text(
                stringResource(string.onboarding_foodlog_photo_no_matches),
                modifier = Modifier.padding(top = 10.dp),
                color = ThemeColors.foreground.copy(alpha = 0.72f),
                fontSize = 11.sp,
                lineHeight = 16.sp
            )
        }
        matches.take(12).forEach { food ->
            val estimate = food.nutrientsFor(quantity)
            FoodItemRow(
                food,
                quantity,
                estimate,
                food.id in favorites,
                { applyFoodSelection(state, food, quantityLabel, food.nutrientsFor(quantity)) },
                { scope.launch { FoodStore.toggleFavorite(context, food.id) } }
            )
        }
        state.selectedFood?.let { food ->
            Text(
                stringResource(string.onboarding_foodlog_selected_food, food.name),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                color = ThemeColors.foreground,
                fontSize = 11.sp
            )
            FoodSourceLabel(
                food,
                Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp),
                ThemeColors.foreground.copy(alpha = 0.65f)
            )
        }
    }
}

/**
 * Photo mode. The capture button hands back a file path, and recognition runs in a coroutine.
 * state.isRecognizingPhoto switches between a progress text and the outcome message.
 */
@Composable
fun PhotoSection(state: FoodLogFormState, foods: List<LocalFood>) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    Spacer(Modifier.height(16.dp))
    Text(
        stringResource(string.onboarding_foodlog_photo_help),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp),
        color = ThemeColors.foreground.copy(alpha = 0.72f),
        fontSize = 12.sp,
        lineHeight = 18.sp
    )
    // Each capture starts a new recognition; the composable scope cancels it if this section
    // leaves composition.
    PhotoCaptureButton { path ->
        scope.launch { state.recognizePhoto(context, path) }
    }
    if (state.isRecognizingPhoto) {
        Text(
            stringResource(string.onboarding_foodlog_photo_recognizing),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            color = ThemeColors.foreground.copy(alpha = 0.72f),
            fontSize = 12.sp
        )
    } else {
        // For an unknown food, the message lists every predicted label joined with ", ".
        state.photoPrediction?.let { prediction ->
            val message = when (prediction.kind) {
                FoodImagePredictionKind.Matched -> stringResource(string.onboarding_foodlog_photo_matched)
                FoodImagePredictionKind.UnknownFood -> stringResource(
                    string.onboarding_foodlog_photo_unknown_food,
                    prediction.labels.joinToString()
                )
                FoodImagePredictionKind.NoFood -> stringResource(string.onboarding_foodlog_photo_no_food)
            }
            Text(
                message,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                color = ThemeColors.foreground.copy(alpha = 0.72f),
                fontSize = 12.sp,
                lineHeight = 17.sp
            )
        }
    }
}

/**
 * Form shared by all input methods. The description, meal type, portion and four nutrient fields
 * are bound directly to state, so values filled in by selections stay editable. Saving is handed
 * to state.save with the method, the day and the meal being edited, and the button wording depends
 * on whether initialMeal is null.
 */
@Composable
fun EntryFormSection(
    state: FoodLogFormState,
    method: InputMethod,
    day: String,
    initialMeal: MealRecord?,
    onSaved: (MealRecord) -> Unit
) {
    val context = LocalContext.current
    Spacer(Modifier.height(20.dp))
    Text(stringResource(string.onboarding_foodlog_description_label), modifier = Modifier.fillMaxWidth(), color = ThemeColors.foreground, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    Spacer(Modifier.height(7.dp))
    BasicTextField(
        value = state.description,
        onValueChange = { state.description = it },
        modifier = Modifier.fillMaxWidth().height(104.dp).clip(RoundedCornerShape(14.dp)).background(ThemeColors.inverseForeground).padding(14.dp),
        textStyle = TextStyle(color = ThemeColors.foreground, fontSize = 15.sp, lineHeight = 22.sp),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
        cursorBrush = SolidColor(ThemeColors.foreground),
        decorationBox = { innerTextField -> innerTextField() }
    )
    Spacer(Modifier.height(8.dp))
    Text(stringResource(string.onboarding_meal_type), modifier = Modifier.fillMaxWidth(), color = ThemeColors.foreground, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(5.dp)) {
        // One chip per MealType entry; the chosen one is drawn in the full accent colour and the
        // rest at 0.14 alpha.
        MealType.entries.forEach { option ->
            val color = if (state.mealType == option) foodUsageOption else foodUsageOption.copy(alpha = 0.14f)
            Text(
                stringResource(option.labelRes),
                modifier = Modifier.weight(1f).heightIn(min = 48.dp).clip(RoundedCornerShape(10.dp)).background(color).clickable { state.mealType = option }.padding(vertical = 10.dp),
                color = ThemeColors.foreground,
                fontSize = 9.sp,
                textAlign = TextAlign.Center
            )
        }
    }
    LabeledField(
        stringResource(string.onboarding_portion_label),
        state.portionText,
        { state.portionText = it },
        stringResource(string.onboarding_portion_hint)
    )
    Text(stringResource(string.onboarding_nutrients_label), color = ThemeColors.foreground.copy(alpha = 0.72f), fontSize = 12.sp)
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        LabeledField(stringResource(string.onboarding_calories), state.calories, { state.calories = it }, "", Modifier.weight(1f))
        LabeledField(stringResource(string.onboarding_protein), state.protein, { state.protein = it }, "", Modifier.weight(1f))
    }
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        LabeledField(stringResource(string.onboarding_carbs), state.carbs, { state.carbs = it }, "", Modifier.weight(1f))
        LabeledField(stringResource(string.onboarding_fat), state.fat, { state.fat = it }, "", Modifier.weight(1f))
    }
    // Shown while state.showValidationError is true; updateDetectedItem resets the flag.
    if (state.showValidationError) {
        Text(stringResource(string.onboarding_entry_validation_error), color = ThemeColors.foreground, fontSize = 12.sp)
    }
    Spacer(Modifier.height(18.dp))
    val buttonLabel = if (initialMeal == null) stringResource(string.onboarding_save_entry) else stringResource(string.onboarding_update_entry)
    ActionButton(buttonLabel) {
        state.save(context, method, day, initialMeal, onSaved)
    }
}

/**
 * Row for one food: the left column selects it and the right star toggles it as a favorite. A null
 * value means this food's nutrients are incomplete, so a notice replaces the summary.
 */
@Composable
fun FoodItemRow(
    food: LocalFood,
    amount: Double,
    value: FoodNutrients?,
    favorite: Boolean,
    onClick: () -> Unit,
    onFavoriteClick: () -> Unit
) {
    val context = LocalContext.current
    Row(Modifier.fillMaxWidth().padding(top = 8.dp).clip(RoundedCornerShape(12.dp)).background(ThemeColors.inverseForeground).padding(start = 10.dp, end = 6.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The clickable column carries the food name as its accessibility description.
        Column(Modifier.weight(1f).semantics { contentDescription = food.name }.clickable(onClick = onClick).padding(vertical = 10.dp)) {
            Text(food.name, color = ThemeColors.foreground, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
            val nutrients = value
            if (nutrients != null) {
                // The amount and the calories are truncated to integers, so 150.9 g shows as 150;
                // protein, carbs and fat are passed to the format string as doubles.
                Text(stringResource(string.onboarding_food_nutrition_summary, amount.toInt().toString(), nutrients.calories.toInt(), nutrients.protein, nutrients.carbs, nutrients.fat), modifier = Modifier.padding(top = 3.dp), color = ThemeColors.foreground.copy(alpha = 0.78f), fontSize = 10.sp)
                if (!food.verified) Text(stringResource(string.onboarding_foodlog_local_catalog_not_official), modifier = Modifier.padding(top = 3.dp), color = ThemeColors.foreground.copy(alpha = 0.78f), fontSize = 10.sp)
            } else Text(stringResource(string.onboarding_foodlog_incomplete_macros), modifier = Modifier.padding(top = 3.dp), color = ThemeColors.foreground.copy(alpha = 0.78f), fontSize = 10.sp)
            FoodSourceLabel(food, Modifier.padding(top = 2.dp), ThemeColors.foreground.copy(alpha = 0.62f))
            Text(stringResource(string.onboarding_use_food), modifier = Modifier.heightIn(min = 40.dp).padding(top = 8.dp), color = ThemeColors.foreground, fontSize = 11.sp, fontWeight = FontWeight.Bold)
        }
        Text(
            if (favorite) "\u2605" else "\u2606",
            modifier = Modifier
                .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
                .clickable(onClick = onFavoriteClick)
                .padding(12.dp)
                .semantics {
                    // context.getString is used because the semantics block is not a composable
                    // scope, so stringResource cannot be called there.
                    contentDescription = context.getString(if (favorite) string.onboarding_food_remove_favorite else string.onboarding_food_add_favorite)
                },
            color = ThemeColors.foreground,
            fontSize = 18.sp
        )
    }
}

/**
 * Entry point of the screen. The state is remembered by the edited meal's id and by mealId, so
 * opening another meal gives a fresh form, while a change of method alone keeps the typed values.
 * The catalog loads once per context, and an exception during loading yields an empty list instead
 * of propagating.
 */
@Composable
fun FoodLogScreen(method: InputMethod, day: String, initialMeal: MealRecord? = null, mealId: Int = 0, onBack: () -> Unit, onSaved: (MealRecord) -> Unit) {
    val context = LocalContext.current
    val state = remember(initialMeal?.id, mealId) { FoodLogFormState(initialMeal, mealId) }
    val catalog = remember(context) { runCatching { loadFoodCatalog(context) }.getOrDefault(emptyList()) }
    // Each FoodStore collection starts with an empty initial value, so user foods, favorites and
    // recents only appear after the first emission.
    val userBarcodeFoods by FoodStore.data(context).map { FoodStore.userBarcodeFoods(it) }.collectAsState(initial = emptyList())
    // Foods entered by the user with a barcode are appended to the catalog
    val foods = remember(catalog, userBarcodeFoods) {
        // Each user food gets an id made of a fixed prefix plus its barcode, a single 100 g
        // serving and unverified status, and its last argument is a digits-only copy of the
        // barcode.
        catalog + userBarcodeFoods.map { food ->
            LocalFood(
                "user-barcode:" + food.barcode,
                food.name,
                food.calories,
                food.protein,
                food.carbs,
                food.fat,
                null,
                listOf(FoodServing("100 g", 100.0)),
                "Ingresado por vos \u00b7 C\u00f3digo " + food.barcode,
                false,
                food.barcode.filter { it.isDigit() }
            )
        }
    }
    val favoriteFoodIds by FoodStore.data(context).map { FoodStore.favoriteFoodIds(it) }.collectAsState(initial = emptySet())
    val recentFoodIds by FoodStore.data(context).map { FoodStore.recentFoodIds(it) }.collectAsState(initial = emptyList())
    // Used as an expression, so every InputMethod must map to a subtitle.
    val subtitleRes = when (method) {
        InputMethod.Photo -> string.onboarding_foodlog_photo_subtitle
        InputMethod.Voice -> string.onboarding_foodlog_voice_subtitle
        InputMethod.Manual -> string.onboarding_foodlog_manual_subtitle
        InputMethod.Barcode -> string.onboarding_foodlog_barcode_subtitle
    }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).statusBarsPadding().padding(horizontal = 22.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(string.onboarding_back),
            modifier = Modifier
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onBack)
                .heightIn(min = 48.dp)
                .padding(horizontal = 8.dp, vertical = 10.dp),
            color = ThemeColors.foreground,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(Modifier.height(14.dp))
        Text(if (initialMeal == null) stringResource(string.onboarding_new_calorie_entry) else stringResource(string.onboarding_edit_calorie_entry), modifier = Modifier.fillMaxWidth(), color = ThemeColors.foreground, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        Text(stringResource(subtitleRes), modifier = Modifier.fillMaxWidth(), color = ThemeColors.foreground.copy(alpha = 0.74f), fontSize = 15.sp, lineHeight = 21.sp)
        // Manual mode has no input section of its own; it relies on the results list and the entry
        // form.
        when (method) {
            InputMethod.Photo -> PhotoSection(state, foods)
            InputMethod.Voice -> VoiceSection(state)
            InputMethod.Manual -> Unit
            InputMethod.Barcode -> BarcodeSearchPanel(state, foods)
        }
        // The detected-items view replaces the regular results only in voice mode once items
        // exist, and the photo results only once a prediction exists. Every other case, including
        // manual and barcode, uses ResultsSection.
        if (method == InputMethod.Voice && state.voiceItems.isNotEmpty()) DetectedItemsSection(state, foods, favoriteFoodIds)
        else if (method == InputMethod.Photo && state.photoPrediction != null) PhotoResults(state, foods, favoriteFoodIds)
        else ResultsSection(state, foods, favoriteFoodIds, recentFoodIds)
        // The photo and the barcode summary render below the results, and the entry form always
        // comes last.
        state.photoPath.value?.let { ProductPhoto(it) }
        if (method == InputMethod.Barcode && state.barcode.isNotBlank()) BarcodeInfo(state)
        EntryFormSection(state, method, day, initialMeal, onSaved)
    }
}

/**
 * Echoes the entered barcode, plus the status text when one is set.
 */
@Composable
fun BarcodeInfo(state: FoodLogFormState) {
    Spacer(Modifier.height(12.dp))
    Text(stringResource(string.onboarding_foodlog_barcode_entered, state.barcode), modifier = Modifier.fillMaxWidth(), color = ThemeColors.foreground, fontSize = 13.sp)
    state.barcodeStatus?.let { message -> Text(message, modifier = Modifier.fillMaxWidth().padding(top = 4.dp), color = ThemeColors.foreground.copy(alpha = 0.72f), fontSize = 12.sp) }
}

/**
 * The grams text is stored exactly as typed. Each reader parses it and falls back to 100 g when it
 * is not a number between 1 and 2000.
 */
@Composable
fun GramsField(state: FoodLogFormState) {
    Row(
        Modifier.fillMaxWidth().padding(top = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(stringResource(string.onboarding_foodlog_grams), color = ThemeColors.foreground, fontSize = 12.sp)
        BasicTextField(
            value = state.gramsText,
            onValueChange = { state.gramsText = it },
            modifier = Modifier.width(82.dp).heightIn(min = 48.dp).clip(RoundedCornerShape(10.dp)).background(ThemeColors.inverseForeground).padding(12.dp),
            textStyle = TextStyle(color = ThemeColors.foreground, fontSize = 13.sp),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true
        )
    }
}
