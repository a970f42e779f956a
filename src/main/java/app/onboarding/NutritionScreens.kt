/*
 * Turns a ClubProfile into daily calorie and macro targets, parses and writes recipe, food and
 * catalog JSON, and sums logged meals into a day summary and an adherence score.
 * computeAdherenceScore combines a NutritionTargets with a DailyTotals, which are the types
 * returned by calculateMacroTargets and computeDailyTotals. Android helpers post and schedule the
 * meal reminder through WorkManager, link a Facebook credential to the signed-in Firebase user,
 * share text and save the shopping list in SharedPreferences. The composables draw the coach chat,
 * the tools menu with its shopping list and fasting timer, the social feed, onboarding, the
 * paywall and the bottom bar. They take data and callbacks from their caller and keep only local
 * UI state, except the shopping list and fasting timer, which read and write their own
 * SharedPreferences files.
 */
@file:JvmName("NutritionScreens")

package app.onboarding

import P.runComposable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject
import java.text.Normalizer
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.abs
import kotlin.math.roundToInt
import ar.com.sportnutrition.club.MainActivity
import ar.com.sportnutrition.club.MealReminderWorker
import ar.com.sportnutrition.club.R

/**
 * Returns null when the key is missing or JSON null, since isNull covers both. It also returns
 * null when the value is not a finite number, because optDouble yields NaN for non-numeric text;
 * so {"kcal":"n/a"} and {} both give null.
 */
fun optFiniteDouble(key: String, obj: JSONObject) = if (obj.isNull(key)) null else obj.optDouble(key).takeIf { it.isFinite() }
/**
 * Replaces goal with its canonical form from normalizeGoal and leaves every other field as copy
 * keeps it; an unrecognised goal comes back only trimmed.
 */
fun ClubProfile.withNormalizedGoal(): ClubProfile = copy(goal = normalizeGoal(goal))
/**
 * Bounds every field the BMR formula needs. The goal is normalized before the set check, so "ganar
 * músculo" passes while an unknown phrase fails; sex and activity must match the Spanish labels
 * exactly, case included.
 */
fun ClubProfile.isProfileValid() = age in 18..100 && heightCm in 120..230 && weightKg in 35.0..300.0 && sex in setOf("Hombre","Mujer") && activity in setOf("Baja", "Moderada", "Alta") && normalizeGoal(goal) in setOf("Bajar grasa", "Mantener", "Subir masa")
/**
 * Calories are a BMR of 6.25·height + 10·weight − 5·age, plus 5 for men or −161 otherwise, times
 * an activity factor and then adjusted for the goal; protein is 1.8 g per kg and fat 35 % of
 * calories. Example: man, 30 years, 180 cm, 80 kg, Moderada, Mantener gives BMR 1780, ×1.6 = 2848
 * kcal, protein 144 g, fat 996.8 kcal → 111 g, carbs (2848 − 576 − 996.8)/4 = 318.8 → 319 g.
 */
fun calculateMacroTargets(input: ClubProfile): NutritionTargets {
	val p = input.withNormalizedGoal()
	// An invalid profile yields all zeros rather than null; buildDaySummary hides a zero calorie
	// target and computeAdherenceScore returns null for it.
	if (!p.isProfileValid()) return NutritionTargets(0, 0, 0, 0)

	// Any sex other than "Hombre" takes −161, and isProfileValid has already limited it to
	// "Mujer".
	val bmr = 6.25 * p.heightCm + 10 * p.weightKg - 5 * p.age + if (p.sex == "Hombre") 5 else -161
	// Any activity other than Baja or Alta gets 1.6; after validation that can only be Moderada.
	val factor = if (p.activity == "Baja") 1.2 else if (p.activity == "Alta") 1.7 else 1.6
	// The BMR is truncated before the factor and the product after it, e.g. 1642.75 → 1642 × 1.2 =
	// 1970.4 → 1970 kcal.
	var calories = (bmr.toInt() * factor).toInt()
	// p.goal is already canonical here, so the else branch covers only Bajar grasa. That branch
	// applies a 350 kcal deficit floored at 1200, e.g. 1450 → 1200 rather than 1100.
	when (normalizeGoal(p.goal)) {
		"Subir masa" -> calories += 250
		"Mantener" -> Unit
		else -> calories = (calories - 350).coerceAtLeast(1200)
	}

	// User overrides replace the computed values only inside these ranges, and an out-of-range
	// value is ignored without notice. The calorie override is applied after the goal adjustment,
	// so the 1200 floor does not limit it, and before the fat share, which follows it.
	p.targetCalories?.takeIf { it in 800..10000 }?.let { calories = it }
	// Protein is rounded to the nearest gram, e.g. 72.5 kg → 130.5 → 131 g.
	var protein = (p.weightKg * 1.8).roundToInt()
	// Fat takes 35 % of calories at 9 kcal per gram; the unrounded value is kept so carbs can use
	// the exact remainder.
	val fatExact = calories * 0.35 / 9.0
	var fatVal = fatExact.roundToInt()

	p.targetProtein?.takeIf { it in 1..1000 }?.let { protein = it }
	p.targetFat?.takeIf { it in 1..500 }?.let { fatVal = it }

	// With any fat target set the rounded grams are used, otherwise the exact share of calories
	var carbs = ((calories - protein * 4 - (if (p.targetFat != null) fatVal.toDouble() else fatExact) * 9) / 4).roundToInt().coerceAtLeast(0)
	// Carbs are the calories left after protein at 4 kcal/g and fat at 9 kcal/g, divided by 4 and
	// floored at 0. A carb override in 1..1500 replaces that remainder without touching calories,
	// so the four outputs then need not add up.
	p.targetCarbs?.takeIf { it in 1..1500 }?.let { carbs = it }

	return NutritionTargets(calories, protein, carbs, fatVal)
}

/**
 * Any exception, such as malformed top-level JSON, yields an empty list; otherwise bad entries are
 * skipped one by one.
 */
fun parseRecipes(value: String): List<LocalRecipe> = runCatching {
	val arr = JSONArray(value)
	val recipes = ArrayList<LocalRecipe>()
	for (i in 0 until arr.length()) {
		// Elements that are not objects, and recipes without an ingredients array, are dropped.
		val o = arr.optJSONObject(i) ?: continue
		val ingredients = o.optJSONArray("ingredients") ?: continue
		val list = ArrayList<Ingredient>()
		for (j in 0 until ingredients.length()) {
			val ing = ingredients.optJSONObject(j) ?: continue
			// Missing grams default to NaN so the finiteness check rejects them; optString gives
			// an empty string for a missing foodId, which isBlank catches.
			val g = ing.optDouble("grams", Double.NaN)
			val foodId = ing.optString("foodId")
			// Ingredients outside 1..2000 g, e.g. 0.5 g or 2500 g, are dropped one at a time and
			// the rest of the recipe is kept.
			if (foodId.isBlank() || !g.isFinite() || g !in 1.0..2000.0) continue
			list.add(Ingredient(foodId, g))
		}
		val name = o.optString("name").trim()
		// A recipe is kept only with a non-blank name and at least one valid ingredient. A blank
		// or missing id gets a fresh random UUID, so such a recipe gets a different id on each
		// parse until it is written back through serializeRecipes.
		if (name.isNotBlank() && list.isNotEmpty()) recipes.add(LocalRecipe(o.optString("id").ifBlank { UUID.randomUUID().toString() }, name, list))
	}
	recipes
}.getOrDefault(emptyList())

/**
 * Writes the same id, name, ingredients, foodId and grams keys that parseRecipes reads, so the
 * output round-trips and ids generated while parsing become stable once saved.
 */
fun serializeRecipes(recipes: ArrayList<LocalRecipe>) = JSONArray().also { outer -> recipes.forEach { r -> outer.put(JSONObject().put("id", r.id).put("name", r.name).put("ingredients", JSONArray().also { arr -> r.ingredients.forEach { arr.put(JSONObject().put("foodId",it.foodId).put("grams",it.grams)) } })) } }.toString()

/**
 * Macros are truncated with toInt, so 1999.9 kcal prints as 1999. The target is appended only when
 * positive, which hides the all-zero targets of an invalid profile.
 */
fun buildDaySummary(day: String, totals: DailyTotals, targets: NutritionTargets): String = buildString {
	append("Magro · Resumen del ").append(day).append("\nCalorías: ").append(totals.calories.toInt()).append(" kcal")
	if (targets.calories>0) append(" / ").append(targets.calories).append(" kcal")
	append("\nProteínas: ").append(totals.protein.toInt()).append(" g · Carbohidratos: ").append(totals.carbs.toInt()).append(" g · Grasas: ").append(totals.fat.toInt()).append(" g")
}

/**
 * Only meals whose day string equals the argument are counted, so the caller must use the same day
 * format as MealRecord.day. A null macro adds 0 but also marks the meal in the last field, which
 * computeAdherenceScore treats as incomplete.
 */
fun computeDailyTotals(day: String, meals: List<MealRecord>): DailyTotals {
	val dayMeals = meals.filter { it.day == day }
	return DailyTotals(
		dayMeals.sumOf { it.calories ?: 0.0 },
		dayMeals.sumOf { it.protein ?: 0.0 },
		dayMeals.sumOf { it.carbs ?: 0.0 },
		dayMeals.sumOf { it.fat ?: 0.0 },
		dayMeals.size,
		dayMeals.count { it.calories == null || it.protein == null || it.carbs == null || it.fat == null }
	)
}

fun computeRecipeMacros(recipe: LocalRecipe, catalog: List<LocalFood>): NutritionTotals? {
	// If two catalog foods share a localId, associateBy keeps the last one.
	val byId = catalog.associateBy { it.id }
	// The return inside the inline fold exits computeRecipeMacros itself. A single ingredient that
	// is missing from the catalog, unverified or without nutrients for its grams makes the whole
	// recipe null instead of giving a partial total.
	return recipe.ingredients.fold(NutritionTotals(0.0,0.0,0.0,0.0)) { total, ingredient -> val food = byId[ingredient.foodId]?.takeIf{it.verified}?: return null; val n = food.nutrientsFor(ingredient.grams)?: return null; NutritionTotals(total.calories+n.calories,total.protein+n.protein,total.carbs+n.carbs,total.fat+n.fat) }
}

/**
 * Splits accents off with NFD, strips the combining marks, lowercases and collapses whitespace
 * before matching, so "  Ganar   Músculo " becomes "ganar musculo" and maps to Subir masa. Text
 * that matches nothing returns the original trimmed value with accents and case intact, not the
 * folded form.
 */
/** The profile as it is saved: its goal under the current key. */
fun normalizeProfile(profile: ClubProfile) = profile.copy(goal = normalizeGoal(profile.goal))

fun normalizeGoal(value: String) = Normalizer
	.normalize(value.trim(), Normalizer.Form.NFD)
	.replace("\\p{Mn}+".toRegex(), "")
	.lowercase()
	.replace("\\s+".toRegex(), " ")
	.let {
		when (it) {
			"bajar grasa", "perder grasa", "bajar de peso" -> "Bajar grasa"
			"subir masa", "ganar musculo", "ganar masa muscular" -> "Subir masa"
			"mantener", "mantener peso", "mantener mi peso" -> "Mantener"
			else -> value.trim()
		}
	}
/**
 * The app id must parse as a positive Long and the token must be non-blank, so "0", "-5", "abc" or
 * a blank token all give false.
 */
fun isAppConfigured(appId: String, clientToken: String) = appId.toLongOrNull()?.let { it > 0 } == true && clientToken.isNotBlank()
	fun parseAge(raw: String) = raw.trim().toIntOrNull()?.takeIf { it in 120..230 }
/**
 * Accepts one to three digits with at most one decimal after a comma or dot, and turns the comma
 * into a dot, so "72,5" gives 72.5. "72.55", "1000" and "30" (below 35) give null.
 */
fun parseWeight(raw: String) = raw.trim().takeIf { it.matches(Regex("[0-9]{1,3}([,.][0-9])?")) }?.replace(',', '.')?.toDoubleOrNull()?.takeIf { it in 35.0..300.0 }

/**
 * Missing macros default to NaN so isValidFoodEntry rejects the entry; a JSON parse failure
 * returns an empty list.
 */
fun parseFoods(json: String): List<NutritionEntry> = runCatching {
	val arr = JSONArray(json)
	val foods = ArrayList<NutritionEntry>()
	for (i in 0 until arr.length()) {
		val o = arr.optJSONObject(i) ?: continue
		val food = NutritionEntry(o.optString("code"), o.optString("name"), o.optDouble("kcal", Double.NaN), o.optDouble("protein", Double.NaN), o.optDouble("carbs", Double.NaN), o.optDouble("fat", Double.NaN))
		if (isValidFoodEntry(food)) foods.add(food)
	}
	foods
}.getOrDefault(emptyList())

/**
 * The barcode must hold 8 to 14 digits and only digits, spaces or hyphens, so "779-1234-567890"
 * passes with 13 digits while "1234567" or "ABC12345678" fail. All four per-100 g values must be
 * finite and non-negative.
 */
fun isValidFoodEntry(entry: NutritionEntry): Boolean = entry.code.filter { it.isDigit() }.length in 8..14 && entry.code.all { it.isDigit() || it in " -" } && entry.name.isNotBlank() && listOf(entry.calories100g,entry.protein100g,entry.carbs100g,entry.fat100g).all { it.isFinite() && it>=0.0 }

	/**
	 * Unlike parseFoods, this loader throws rather than skipping. getJSONObject, getString and
	 * getDouble throw on missing or mistyped required fields, and the require below rejects the
	 * whole catalog if any single food fails; CoachScreen wraps the call in runCatching and falls
	 * back to an empty list.
	 */
	fun loadFoodCatalog(context: Context): ArrayList<LocalFood> {
		val json = context.assets.open("catalogo_alimentos_ar.json").bufferedReader().use { it.readText() }
		val array = JSONArray(json)
		val foods = ArrayList<LocalFood>(array.length())
		for (index in 0 until array.length()) {
			val item = array.getJSONObject(index)
			val portionsJson = item.optJSONArray("porciones")
			val portionList = if (portionsJson != null) {
				buildList(portionsJson.length()) {
					for (portionIndex in 0 until portionsJson.length()) {
						val portion = portionsJson.getJSONObject(portionIndex)
						// Portions are read strictly, so a missing nombre or gramos throws.
						add(FoodPortion(portion.getString("nombre"), portion.getDouble("gramos")))
					}
				}
			} else {
				emptyList()
			}
			// Optional macros become null when absent or not finite, and the check below turns
			// that into a failure. A blank gtin is stored as null, and verificado defaults to
			// false.
			foods.add(LocalFood(item.getString("id"), item.getString("nombre"), optFiniteDoubleValue("kcal100g", item), optFiniteDoubleValue("proteina100g", item), optFiniteDoubleValue("carbohidratos100g", item), optFiniteDoubleValue("grasas100g", item), optFiniteDoubleValue("fibra100g", item), portionList, item.optString("fuente"), item.optBoolean("verificado", false), item.optString("gtin").takeIf { it.isNotBlank() }))
		}
		// Every entry must be unique, verified, sourced from FDC and carry complete macros and portions
		val fdcSource = Regex("FDC ID \\d+")
		// The source must contain "FDC ID" followed by digits somewhere in the string, and
		// duplicate ids are checked across the whole list. Any failure throws
		// IllegalArgumentException with the fixed message.
		require(
			foods.isNotEmpty() &&
				foods.map { it.id }.distinct().size == foods.size &&
				foods.all { food ->
					food.name.isNotBlank() && food.verified && fdcSource.containsMatchIn(food.source) &&
						listOf(food.calories100g, food.protein100g, food.carbs100g, food.fat100g).all { it != null && it.isFinite() && it >= 0.0 } &&
						food.portions.isNotEmpty() &&
						food.portions.all { it.name.isNotBlank() && it.grams.isFinite() && it.grams > 0.0 }
				}
		) { "Invalid local food catalog" }
		return foods
	}

	/**
	 * Same logic as optFiniteDouble, but private to this file.
	 */
	private fun optFiniteDoubleValue(key: String, obj: JSONObject) = if (obj.isNull(key)) null else obj.optDouble(key).takeIf { it.isFinite() }

fun showMealReminderNotification(context: Context) {
	val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
	// On Android 8 and later a notification needs an existing channel, so the channel is created
	// before posting. Creating a channel that already exists leaves it unchanged, so calling this
	// on every reminder is harmless.
	manager.createNotificationChannel(NotificationChannel("club_meal_reminder", context.getString(R.string.meal_reminder_channel), NotificationManager.IMPORTANCE_DEFAULT))
	// FLAG_IMMUTABLE is required for PendingIntents from Android 12, and FLAG_UPDATE_CURRENT
	// refreshes an existing intent with the same request code. Tapping opens MainActivity, and
	// setAutoCancel removes the notification.
	val tap = PendingIntent.getActivity(context,7419,Intent(context,MainActivity::class.java),PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
	val notification = NotificationCompat.Builder(context,"club_meal_reminder").setSmallIcon(R.drawable.ic_launcher_foreground).setContentTitle(context.getString(R.string.tab_plan)).setContentText(context.getString(R.string.meal_reminder_text)).setContentIntent(tap).setAutoCancel(true).build()
	// The notification id equals the request code above, so a new reminder replaces the previous
	// one instead of stacking. Any exception from notify is swallowed.
	runCatching { manager.notify(7419, notification) }
}

/**
 * Returns true when the reminder was cancelled or enqueued. It returns false when anything inside
 * throws, for example WorkManager.getInstance before WorkManager is initialized.
 */
fun scheduleMealReminder(context: Context, enabled: Boolean, hour: Int, minute: Int): Boolean {
	return runCatching {
		val workManager = WorkManager.getInstance(context)
		if (!enabled) {
			workManager.cancelUniqueWork("club_daily_meal_reminder")
			// runCatching is inline, so this return leaves scheduleMealReminder directly with
			// true.
			return true
		}
		// Sets today's date to the clamped hour and minute with zero seconds, and moves it to the
		// next day if that moment is not in the future. At 20:15 a request for 08:00 targets
		// tomorrow 08:00, while at 07:00 it targets today; out-of-range input is clamped, so hour
		// 25 becomes 23.
		val now = System.currentTimeMillis(); val calendar = Calendar.getInstance().apply { timeInMillis = now; set(Calendar.HOUR_OF_DAY, hour.coerceIn(0,23)); set(Calendar.MINUTE, minute.coerceIn(0,59)); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0); if (timeInMillis <= now) add(Calendar.DAY_OF_YEAR,1) }
		// The clock is read again here and the delay is floored at 0; from 20:15 to 08:00 the
		// delay is 11 h 45 min.
		val delay = (calendar.timeInMillis - System.currentTimeMillis()).coerceAtLeast(0L)
		// The request is one-time and fires once after the delay.
		val request = OneTimeWorkRequest.Builder(MealReminderWorker::class.java).setInitialDelay(delay, TimeUnit.MILLISECONDS).build()
		// REPLACE cancels any pending request under the same unique name, so changing the time
		// never leaves two reminders queued.
		workManager.enqueueUniqueWork("club_daily_meal_reminder", ExistingWorkPolicy.REPLACE, request)
		true
	}.getOrDefault(false)
}

/**
 * Fails before contacting Firebase in two cases: with no signed-in user it throws
 * IllegalStateException, and with a blank token it throws IllegalArgumentException. Both carry
 * user-facing Spanish messages.
 */
suspend fun linkFacebookAccount(accessToken: String): AuthResult {
	val user = FirebaseAuth.getInstance().currentUser ?: throw IllegalStateException("Iniciá sesión antes de vincular Facebook")
	if (accessToken.isBlank()) throw IllegalArgumentException("Facebook no devolvió un token válido")
	val credential = FacebookAuthProvider.getCredential(accessToken)
	val task = user.linkWithCredential(credential)
	// Turns the Task callback into a coroutine result. Success resumes with the AuthResult;
	// failure rethrows the task's exception, or a fallback IllegalStateException when the task has
	// none.
	return suspendCancellableCoroutine { c ->
		task.addOnCompleteListener { result ->
			if (result.isSuccessful) c.resume(result.result)
			else c.resumeWithException(result.exception ?: IllegalStateException("Firebase no pudo vincular la cuenta de Facebook"))
		}
	}
}

/**
 * Wraps an ACTION_SEND plain-text intent in a chooser with the optional title; any exception from
 * startActivity is swallowed, so nothing is shown when it fails.
 */
fun shareText(context: Context, title: String?, text: String) { runCatching { context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply { type="text/plain"; putExtra(Intent.EXTRA_TEXT,text) }, title)) } }

/**
 * The es-AR month name comes back lowercase, so only its first character is title-cased, followed
 * by a space and the year.
 */
fun formatMonthYear(date: LocalDate): String = date.month.getDisplayName(TextStyle.FULL, Locale("es", "AR")).replaceFirstChar { it.titlecase(Locale("es", "AR")) } + " ${date.year}"

/**
 * Looks days up by LocalDate.toString, the ISO yyyy-MM-dd form, so history must use that key
 * format. Missing days count 0 and negative values are clamped to 0, so 1800, -5 and a missing day
 * sum to 1800.
 */
fun sumCaloriesForDays(history: Map<String, Int>, days: ArrayList<LocalDate>): Int = days.sumOf { history[it.toString()]?.coerceAtLeast(0) ?: 0 }

/**
 * Stores the whole list as one JSON array string under items in club_local_shopping, the same file
 * and key that ShoppingList reads. apply writes in the background, and duplicates are kept.
 */
/** The days of [days] with water logged in [history]. */
fun countWaterDays(history: Map<String, Int>, days: List<LocalDate>): Int = days.count { (history[it.toString()] ?: 0) > 0 }

/**
 * The calories left for the day against the goal, or null when there is no goal, no meal, or a
 * meal without nutrition data.
 */
fun suggestedCalories(totals: DailyTotals, targets: NutritionTargets): Double? =
	if (targets.calories <= 0 || totals.mealCount == 0 || totals.incompleteCount > 0) null
	else (targets.calories - totals.calories).coerceAtLeast(0.0)

fun saveShoppingItems(items: List<String>, context: Context) = context.getSharedPreferences("club_local_shopping", Context.MODE_PRIVATE).edit().putString("items", JSONArray().apply { items.forEach { put(it) } }.toString()).apply()

/**
 * Stores checked entries by their text under checked in the same file, so equal item strings share
 * one checked state.
 */
fun saveShoppingChecked(context: Context, checked: Set<String>) = context.getSharedPreferences("club_local_shopping", Context.MODE_PRIVATE).edit().putString("checked", JSONArray().apply { checked.forEach { put(it) } }.toString()).apply()

/**
 * Returns null when there is no usable target, when no meal was logged, or when any meal lacks a
 * macro. Calories weigh 60 % as closeness to target and protein 40 % as the share reached, capped
 * at 100 %: target 2000 kcal/150 g and eaten 1800 kcal/120 g give 0.9·0.6 + 0.8·0.4 = 0.86 → 86.
 * Eating double the calories scores 0 on that part, and the result is truncated.
 */
fun computeAdherenceScore(totals: DailyTotals, targets: NutritionTargets): Int? {
	if (targets.calories <= 0 || targets.protein <= 0 || totals.mealCount == 0 || totals.incompleteCount > 0) return null
	val calorieScore = (1.0 - abs(totals.calories - targets.calories) / targets.calories).coerceIn(0.0, 1.0)
	val proteinScore = (totals.protein / targets.protein).coerceIn(0.0, 1.0)
	return (100 * (calorieScore * 0.6 + proteinScore * 0.4)).toInt()
}

/**
 * Runs a local coach chat where each send appends the user's question and then a reply built at
 * once by coachReply from the profile, meals, progress and food catalog. The history lives only in
 * composition state.
 */
@Composable
fun CoachScreen(
	profile: ClubProfile,
	meals: List<MealRecord>,
	progress: List<*>,
	onOpenPlan: () -> Unit,
	onOpenProgress: () -> Unit,
	onAddMeal: () -> Unit
) {
	val context = LocalContext.current
	val welcome = stringResource(2131820630)
	// The catalog is loaded once per context; if loadFoodCatalog throws on an invalid asset, the
	// coach still works with an empty catalog.
	val catalog = remember(context) { runCatching { loadFoodCatalog(context) }.getOrDefault(emptyList()) }
	// Keyed on the welcome text, so a change of that string restarts the chat with the single
	// welcome message.
	val messages = remember(welcome) { mutableStateListOf(CoachChatMessage(welcome, false)) }
	var input by remember { mutableStateOf("") }
	// Rebuilt whenever its inputs change, so replies use the current meals and profile. Blank or
	// whitespace-only input is ignored, and the field is cleared only after a message is sent.
	val sendMessage: (String) -> Unit = remember(profile, messages, meals, progress, catalog) {
		{ text ->
			val question = text.trim()
			if (question.isNotEmpty()) {
				messages.add(CoachChatMessage(question, true))
				messages.add(CoachChatMessage(coachReply(question, profile, meals, progress, catalog), false))
				input = ""
			}
		}
	}
	Column(
		Modifier
			.fillMaxSize()
			.background(clubBackgroundColor(), RectangleShape)
			.imePadding()
			.padding(horizontal = 20.dp, vertical = 14.dp)
	) {
		Text(stringResource(2131820639), color = clubTextColor(), fontSize = 28.sp, fontWeight = FontWeight.Bold)
		Spacer(Modifier.height(8.dp))
		Text(stringResource(2131820632), color = clubTextColor().copy(alpha = 0.7f), fontSize = 12.sp, lineHeight = 18.sp)
		// The message column scrolls inside the weighted row, which takes the height left between
		// the header and the input bar.
		Row(
			Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()).padding(top = 10.dp),
			verticalAlignment = Alignment.Bottom
		) {
			Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
				messages.forEach { message ->
					Surface(
						Modifier
							.fillMaxWidth(if (message.fromUser) 0.88f else 1f)
							.align(if (message.fromUser) Alignment.End else Alignment.Start),
						shape = RoundedCornerShape(18.dp),
						color = if (message.fromUser) clubCardColor() else clubCardColor().copy(alpha = 0.62f)
					) {
						Text(message.text, Modifier.padding(14.dp), color = clubTextColor(), fontSize = 14.sp, lineHeight = 20.sp)
					}
				}
				// Shortcuts are offered only while the chat holds just the welcome message
				if (messages.size == 1) {
					// These shortcuts call the caller's add-meal, progress and plan callbacks
					// directly.
					IconButton(onClick = onAddMeal, modifier = Modifier.heightIn(min = 48.dp)) {
						Icon(Icons.Default.Add, contentDescription = null, tint = clubTextColor())
					}
					IconButton(onClick = onOpenProgress, modifier = Modifier.heightIn(min = 48.dp)) {
						Icon(Icons.Default.DateRange, contentDescription = null, tint = clubTextColor())
					}
					IconButton(onClick = onOpenPlan, modifier = Modifier.heightIn(min = 48.dp)) {
						Icon(Icons.Default.List, contentDescription = null, tint = clubTextColor())
					}
				}
			}
		}
		Row(
			Modifier
				.fillMaxWidth()
				.background(clubCardColor(), RoundedCornerShape(24.dp))
				.padding(horizontal = 14.dp, vertical = 8.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			BasicTextField(
				value = input,
				onValueChange = { input = it },
				modifier = Modifier.weight(1f).padding(8.dp),
				textStyle = androidx.compose.ui.text.TextStyle(color = clubTextColor(), fontSize = 14.sp),
				decorationBox = { innerTextField ->
					Box {
						if (input.isEmpty()) {
							Text(stringResource(R.string.coach_input_hint), color = clubTextColor().copy(alpha = 0.5f), fontSize = 14.sp)
						}
						innerTextField()
					}
				}
			)
			// The arrow text acts as the send button; the semantics label gives it a spoken name,
			// and the 48 dp minimum keeps the touch target usable.
			Text(
				"\u2191",
				Modifier
					.width(48.dp)
					.heightIn(min = 48.dp)
					.clip(CircleShape)
					.clickable { sendMessage(input) }
					.semantics { contentDescription = context.getString(R.string.coach_send) }
					.wrapContentSize(),
				color = clubTextColor(),
				fontSize = 22.sp,
				fontWeight = FontWeight.Bold
			)
		}
	}
}

/**
 * Tracks one fast in club_local_fasting, so the state survives the process ending. started_at is 0
 * when idle and the start time in epoch millis while running; finished_at and last_duration record
 * the last completed fast.
 */
@Composable
fun FastingTimer(context: Context) {
	val preferences = remember(context) { context.getSharedPreferences("club_local_fasting", Context.MODE_PRIVATE) }
	var startedAt by remember { mutableStateOf(preferences.getLong("started_at", 0L)) }
	var finishedAt by remember { mutableStateOf(preferences.getLong("finished_at", 0L)) }
	var lastDuration by remember { mutableStateOf(preferences.getLong("last_duration", 0L)) }
	var now by remember { mutableStateOf(System.currentTimeMillis()) }
	// Keyed on startedAt, so starting restarts the ticker and stopping cancels it; while running,
	// now is refreshed every second to drive recomposition.
	LaunchedEffect(startedAt) {
		while (startedAt > 0L) {
			now = System.currentTimeMillis()
			delay(1000L)
		}
	}
	Text(stringResource(2131820997), color = clubTextColor().copy(alpha = 0.72f), fontSize = 13.sp, lineHeight = 19.sp)
	Spacer(Modifier.height(14.dp))
	val running = startedAt > 0L
	// While running it shows the live elapsed time; when idle it shows the last finished duration,
	// or zero before any fast. Negative differences, such as after the clock moves backwards, are
	// clamped to 0.
	val elapsed = if (running) (now - startedAt).coerceAtLeast(0L) else lastDuration.coerceAtLeast(0L)
	// Elapsed millis become hh:mm:ss: 5 025 000 ms gives 83 minutes and 45 seconds, hence
	// 01:23:45. Beyond 99 hours the hour field gets wider.
	val minutes = elapsed / 60000
	Text(
		String.format("%02d:%02d:%02d", minutes / 60, minutes % 60, elapsed / 1000 % 60),
		Modifier.fillMaxWidth().padding(vertical = 18.dp),
		color = clubTextColor(),
		fontSize = 34.sp,
		fontWeight = FontWeight.Bold
	)
	// The finished note appears only when idle after at least one completed fast.
	if (!running && finishedAt > 0L) {
		Text(stringResource(2131820998), color = clubTextColor().copy(alpha = 0.7f), fontSize = 12.sp)
	}
	// Stopping writes all three keys in one edit and copies them into state. Starting writes only
	// started_at, so the previous finished fast stays recorded until the next stop.
	val toggle: () -> Unit = remember(running, preferences) {
		{
			if (running) {
				val end = System.currentTimeMillis()
				val duration = (end - startedAt).coerceAtLeast(0L)
				preferences.edit().putLong("started_at", 0L).putLong("finished_at", end).putLong("last_duration", duration).apply()
				startedAt = 0L
				finishedAt = end
				lastDuration = duration
			} else {
				val start = System.currentTimeMillis()
				preferences.edit().putLong("started_at", start).apply()
				startedAt = start
			}
		}
	}
	RoundedActionButton(if (running) 2131820994 else 2131820995, toggle)
}

/**
 * Centers a spinner in the primary color above a loading caption across the whole available area.
 */
@Composable
fun LoadingState() {
	Column(
		Modifier.fillMaxSize(),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
		Spacer(Modifier.height(14.dp))
		Text(stringResource(2131820786), color = MaterialTheme.colorScheme.primary, fontSize = 14.sp)
	}
}

/**
 * Picks a light and dark illustration pair from the message resource, with a fallback pair for any
 * other message, and shows it above the centered text; ThemedImage chooses between the two by
 * theme.
 */
@Composable
private fun EmptyStateCard(messageRes: Int) {
	val (lightRes, darkRes) = when (messageRes) {
		2131821095 -> 2131230937 to 2131230938
		2131821091 -> 2131230935 to 2131230936
		2131821086, 2131821079 -> 2131230941 to 2131230942
		else -> 2131230927 to 2131230928
	}
	Surface(
		shape = RoundedCornerShape(20.dp),
		color = clubCardColor(),
		border = BorderStroke(1.dp, SolidColor(clubTextColor().copy(alpha = 0.15f)))
	) {
		Column(
			Modifier.fillMaxWidth().padding(18.dp),
			horizontalAlignment = Alignment.CenterHorizontally,
			verticalArrangement = Arrangement.spacedBy(12.dp)
		) {
			ThemedImage(lightRes, darkRes, Modifier.fillMaxWidth().height(150.dp))
			Text(stringResource(messageRes), color = clubTextColor().copy(alpha = 0.72f), fontSize = 13.sp, textAlign = TextAlign.Center)
		}
	}
}

/**
 * Draws a resource icon, tinted with the theme text color by default and hidden from accessibility
 * because contentDescription is null.
 */
@Composable
fun ThemedIcon(iconRes: Int, modifier: Modifier, tint: Color = clubTextColor()) {
	Icon(painterResource(iconRes), contentDescription = null, modifier = modifier, tint = tint)
}

/**
 * Chooses the dark or light drawable from isDarkTheme on every composition, so a theme change
 * swaps the image.
 */
@Composable
fun ThemedImage(lightRes: Int, darkRes: Int, modifier: Modifier) {
	Image(painterResource(if (isDarkTheme()) darkRes else lightRes), contentDescription = null, modifier = modifier)
}

/** ThemedImage in the compiled form that OnboardingScreen calls. */
fun IconImage(lightRes: Int, darkRes: Int, modifier: Modifier, composer: Composer, changed: Int) =
    composer.runComposable { ThemedImage(lightRes, darkRes, modifier) }

/** The label of the onboarding's e-mail account button. */
val accountButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.onboarding_email_account)) }
val cameraButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.meal_camera), color = clubTextColor()) }
val galleryButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.meal_gallery), color = clubTextColor()) }
@JvmField val appPalette: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.social_publish)) }
@JvmField val composableLambda10: @Composable RowScope.() -> Unit = { Text(stringResource(2131820883)) }

/**
 * Same theme switch for the logo, using the caller's content description.
 */
@Composable
fun ClubLogo(modifier: Modifier, contentDescription: String?) {
	Image(painterResource(if (isDarkTheme()) 2131230953 else 2131230954), contentDescription = contentDescription, modifier = modifier)
}

/**
 * Lays out the four tabs as single-line labels of equal fixed width; the selected tab uses
 * full-opacity text and the others are dimmed.
 */
@Composable
fun BottomNavBar(selected: MainTab, onSelect: (MainTab) -> Unit) {
	val items = listOf(
		MainTab.Plan to 2131821112,
		MainTab.Social to 2131821114,
		MainTab.Progress to 2131821113,
		MainTab.Coach to 2131821111
	)
	val configuration = LocalConfiguration.current
	val screenWidthDp = configuration.screenWidthDp
	// Narrow screens or a large font scale switch to smaller text and padding so the single-line
	// labels fit.
	val compact = screenWidthDp < 360 || configuration.fontScale > 1.15f
	// Width is (screen width − 16) split four ways by integer division, floored so it never drops
	// below 1 dp: 360 dp gives 86 dp and 375 dp gives 89 dp.
	val itemWidth = ((screenWidthDp - 16).coerceAtLeast(4) / items.size).dp
	Surface(color = clubBackgroundColor(), shadowElevation = 10.dp) {
		Row(Modifier.fillMaxWidth()) {
			items.forEach { (tab, labelRes) ->
				Text(
					stringResource(labelRes),
					Modifier
						.width(itemWidth)
						.clickable { onSelect(tab) }
						.padding(vertical = if (compact) 10.dp else 14.dp),
					color = if (tab == selected) clubTextColor() else clubTextColor().copy(alpha = 0.6f),
					fontSize = if (compact) 11.sp else 13.sp,
					textAlign = TextAlign.Center,
					maxLines = 1
				)
			}
		}
	}
}

/**
 * Shows a centered, scrollable intro with a title, body text, one feature card and a continue
 * button; scrolling keeps the button reachable when large fonts overflow the screen.
 */
@Composable
fun OnboardingIntroScreen(onContinue: () -> Unit) {
	Column(
		Modifier
			.fillMaxSize()
			.background(clubBackgroundColor(), RectangleShape)
			.verticalScroll(rememberScrollState())
			.padding(26.dp),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		Text(stringResource(2131820976), color = clubTextColor(), fontSize = 30.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, lineHeight = 36.sp)
		Spacer(Modifier.height(16.dp))
		Text(stringResource(2131820974), color = clubTextColor().copy(alpha = 0.75f), fontSize = 16.sp, textAlign = TextAlign.Center, lineHeight = 24.sp)
		Spacer(Modifier.height(28.dp))
		FeatureCard(2131820975)
		Spacer(Modifier.height(24.dp))
		PrimaryActionButton(stringResource(2131820963), onContinue)
	}
}

/**
 * A full-width pill button built from Text. clip comes before background and clickable, so both
 * the fill and the ripple follow the rounded shape; when enabled is false taps are ignored but the
 * look stays the same.
 */
@Composable
internal fun RoundedActionButton(textRes: Int, onClick: () -> Unit, enabled: Boolean = true) {
	Text(
		stringResource(textRes),
		Modifier
			.fillMaxWidth()
			.heightIn(min = 52.dp)
			.clip(RoundedCornerShape(26.dp))
			.background(Color(0xFFC1FF72), RectangleShape)
			.clickable(enabled = enabled, onClick = onClick)
			.padding(14.dp),
		color = clubTextColor(),
		fontSize = 14.sp,
		fontWeight = FontWeight.Bold
	)
}

/**
 * A card with a title and a dimmed body, both taken from string resources.
 */
@Composable
private fun InfoCard(titleRes: Int, bodyRes: Int) {
	Surface(
		Modifier.fillMaxWidth().padding(vertical = 8.dp),
		shape = RoundedCornerShape(18.dp),
		color = clubCardColor()
	) {
		Column(Modifier.padding(16.dp)) {
			Text(stringResource(titleRes), color = clubTextColor(), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
			Spacer(Modifier.height(6.dp))
			Text(stringResource(bodyRes), color = clubTextColor().copy(alpha = 0.72f), fontSize = 13.sp, lineHeight = 19.sp)
		}
	}
}

/**
 * The bottom padding comes before clip and background, so the gap between items is not tinted; the
 * label also serves as the accessibility description.
 */
@Composable
internal fun MenuItem(labelRes: Int, onClick: () -> Unit) {
	val label = stringResource(labelRes)
	Text(
		label,
		Modifier
			.fillMaxWidth()
			.padding(bottom = 10.dp)
			.heightIn(min = 64.dp)
			.clip(RoundedCornerShape(16.dp))
			.background(clubCardColor(), RectangleShape)
			.clickable(onClick = onClick)
			.semantics { contentDescription = label }
			.padding(18.dp),
		color = clubTextColor(),
		fontSize = 16.sp,
		fontWeight = FontWeight.SemiBold
	)
}

/**
 * A bordered card holding a single text from a string resource.
 */
@Composable
private fun FeatureCard(textRes: Int) {
	Surface(
		Modifier.fillMaxWidth(),
		shape = RoundedCornerShape(18.dp),
		color = clubCardColor(),
		border = BorderStroke(1.dp, SolidColor(clubTextColor().copy(alpha = 0.22f)))
	) {
		Text(stringResource(textRes), Modifier.padding(16.dp), color = clubTextColor(), fontSize = 14.sp, lineHeight = 20.sp)
	}
}

/**
 * Shows the tools menu when section is null, or one section chosen by its ToolsSection ordinal.
 * Account details and actions come from the caller, while section and the premium dialog are local
 * state.
 */
@Composable
fun ToolsScreen(
	onBack: () -> Unit,
	onSettings: () -> Unit,
	onPremium: () -> Unit,
	signedIn: Boolean,
	userName: String?,
	userEmail: String?,
	facebookLinked: Boolean,
	linkingFacebook: Boolean,
	canSignOut: Boolean,
	facebookStatus: String?,
	onLinkFacebook: () -> Unit,
	onSignOut: () -> Unit
) {
	val context = LocalContext.current
	// null means the menu and a value means that section is open; the value is not saved, so the
	// screen starts at the menu each time it enters composition.
	var section by remember { mutableStateOf<ToolsSection?>(null) }
	var showPremium by remember { mutableStateOf(false) }
	// The title acts as back: it leaves an open section first, then the screen
	val handleBack: () -> Unit = remember(onBack) { { if (section != null) section = null else onBack() } }
	Column(
		Modifier
			.fillMaxSize()
			.background(clubBackgroundColor(), RectangleShape)
			.verticalScroll(rememberScrollState())
			.padding(horizontal = 20.dp, vertical = 14.dp)
	) {
		val current = section
		// Titles are chosen by ordinal and must stay in step with the menu items below, which open
		// entries 0–4 with the same resources; an ordinal above 4 throws.
		val titleRes = when (current?.ordinal) {
			null -> 2131821013
			0 -> 2131821004
			1 -> 2131821007
			2 -> 2131820996
			3 -> 2131820999
			4 -> 2131820991
			else -> throw NoWhenBranchMatchedException()
		}
		Text(
			stringResource(titleRes),
			Modifier
				.heightIn(min = 48.dp)
				.clip(RoundedCornerShape(12.dp))
				.clickable(onClick = handleBack)
				.padding(horizontal = 8.dp, vertical = 12.dp),
			color = clubTextColor(),
			fontSize = 14.sp,
			fontWeight = FontWeight.Medium
		)
		if (current == null) {
			Spacer(Modifier.height(10.dp))
			// Signed-in users get an account card. The Facebook button shows only until the
			// account is linked and is disabled while a link is in progress.
			if (signedIn) {
				Surface(
					Modifier.fillMaxWidth().padding(bottom = 12.dp),
					shape = RoundedCornerShape(18.dp),
					color = clubCardColor()
				) {
					Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
						Text(userName.orEmpty(), color = clubTextColor(), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
						Text(userEmail.orEmpty(), color = clubTextColor().copy(alpha = 0.7f), fontSize = 12.sp)
						if (!facebookLinked) {
							RoundedActionButton(R.string.profile_link_facebook, onLinkFacebook, enabled = !linkingFacebook)
						}
						if (!facebookStatus.isNullOrBlank()) {
							Text(facebookStatus, color = clubTextColor().copy(alpha = 0.7f), fontSize = 12.sp)
						}
						if (canSignOut) {
							RoundedActionButton(R.string.profile_sign_out, onSignOut)
						}
					}
				}
			} else {
				Text(
					stringResource(2131820804),
					Modifier
						.fillMaxWidth()
						.padding(bottom = 12.dp)
						.clip(RoundedCornerShape(16.dp))
						.background(clubCardColor(), RectangleShape)
						.padding(16.dp),
					color = clubTextColor().copy(alpha = 0.72f),
					fontSize = 13.sp,
					lineHeight = 19.sp
				)
			}
			MenuItem(2131821004) { section = ToolsSection.entries[0] }
			MenuItem(2131821007) { section = ToolsSection.entries[1] }
			MenuItem(2131820996) { section = ToolsSection.entries[2] }
			MenuItem(2131820999) { section = ToolsSection.entries[3] }
			MenuItem(2131820991) { section = ToolsSection.entries[4] }
			// Settings leaves this screen through the caller's callback instead of opening a
			// section.
			val openSettings: () -> Unit = remember(onSettings) { { onSettings() } }
			MenuItem(2131821006, openSettings)
		} else {
			// Section 0 is the premium info card, whose button opens the confirmation dialog;
			// sections 1 and 2 hold the stateful shopping list and fasting timer.
			when (current.ordinal) {
				0 -> {
					InfoCard(2131821002, 2131821003)
					RoundedActionButton(2131820980, { showPremium = true })
				}
				1 -> ShoppingList(context)
				2 -> FastingTimer(context)
				3 -> InfoCard(2131820999, 2131821000)
				4 -> InfoCard(2131820991, 2131820992)
				else -> throw NoWhenBranchMatchedException()
			}
		}
	}
	// Confirming closes the dialog before calling onPremium; dismissing only closes it.
	if (showPremium) {
		AlertDialog(
			onDismissRequest = { showPremium = false },
			confirmButton = {
				TextButton(onClick = {
					showPremium = false
					onPremium()
				}) { Text(stringResource(R.string.premium_dialog_confirm)) }
			},
			dismissButton = {
				TextButton(onClick = { showPremium = false }) { Text(stringResource(R.string.premium_dialog_dismiss)) }
			},
			title = { Text(stringResource(R.string.premium_dialog_title)) },
			text = { Text(stringResource(R.string.premium_dialog_text)) }
		)
	}
}

/**
 * A centered, scrollable welcome with a title, a subtitle and a single continue button.
 */
@Composable
fun OnboardingWelcomeScreen(onContinue: () -> Unit) {
	Column(
		Modifier
			.fillMaxSize()
			.background(clubBackgroundColor(), RectangleShape)
			.verticalScroll(rememberScrollState())
			.padding(26.dp),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		Text(stringResource(2131820966), color = clubTextColor(), fontSize = 30.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, lineHeight = 36.sp)
		Spacer(Modifier.height(16.dp))
		Text(stringResource(2131820965), color = clubTextColor().copy(alpha = 0.75f), fontSize = 16.sp, textAlign = TextAlign.Center, lineHeight = 24.sp)
		Spacer(Modifier.height(34.dp))
		PrimaryActionButton(stringResource(2131820964), onContinue)
	}
}

/**
 * Keeps items and checked entries in state lists, restored once from club_local_shopping. After
 * each change it saves the whole lists through saveShoppingItems and saveShoppingChecked.
 */
@Composable
fun ShoppingList(context: Context) {
	val items = remember {
		mutableStateListOf<String>().apply {
			// Stored JSON that is missing or malformed restores an empty list instead of failing.
			addAll(runCatching {
				val array = JSONArray(context.getSharedPreferences("club_local_shopping", Context.MODE_PRIVATE).getString("items", "[]"))
				List(array.length()) { array.getString(it) }
			}.getOrDefault(emptyList()))
		}
	}
	val checked = remember {
		mutableStateListOf<String>().apply {
			addAll(runCatching {
				val array = JSONArray(context.getSharedPreferences("club_local_shopping", Context.MODE_PRIVATE).getString("checked", "[]"))
				// Converted to a set first, so duplicate stored checked entries collapse into one.
				List(array.length()) { array.getString(it) }.toSet()
			}.getOrDefault(emptySet()))
		}
	}
	var input by remember { mutableStateOf("") }
	Text(stringResource(2131821010), color = clubTextColor().copy(alpha = 0.72f), fontSize = 13.sp)
	Spacer(Modifier.height(12.dp))
	Row(
		Modifier.fillMaxWidth(),
		horizontalArrangement = Arrangement.spacedBy(8.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		BasicTextField(
			value = input,
			onValueChange = { input = it },
			modifier = Modifier
				.weight(1f)
				.heightIn(min = 52.dp)
				.clip(RoundedCornerShape(12.dp))
				.background(clubCardColor(), RectangleShape)
				.padding(14.dp),
			textStyle = androidx.compose.ui.text.TextStyle(color = clubTextColor(), fontSize = 15.sp),
			decorationBox = { innerTextField ->
				Box {
					if (input.isEmpty()) {
						Text(stringResource(R.string.shopping_input_hint), color = clubTextColor().copy(alpha = 0.5f), fontSize = 15.sp)
					}
					innerTextField()
				}
			}
		)
		val addLabel = stringResource(2131820993)
		// Reads the current input when tapped; blank input is ignored, and the field clears only
		// after an item is added.
		val addItem: () -> Unit = remember(context) {
			{
				val item = input.trim()
				if (item.isNotEmpty()) {
					items.add(item)
					saveShoppingItems(items.toList(), context)
					input = ""
				}
			}
		}
		Text(
			addLabel,
			Modifier
				.heightIn(min = 48.dp)
				.clip(RoundedCornerShape(24.dp))
				.background(Color(0xFFC1FF72), RectangleShape)
				.clickable(onClick = addItem)
				.padding(horizontal = 16.dp, vertical = 14.dp),
			color = clubTextColor(),
			fontWeight = FontWeight.SemiBold
		)
	}
	Spacer(Modifier.height(12.dp))
	if (items.isEmpty()) {
		ThemedImage(2131230929, 2131230930, Modifier.fillMaxWidth().height(150.dp))
		Text(stringResource(2131821008), Modifier.fillMaxWidth(), color = clubTextColor().copy(alpha = 0.65f), fontSize = 13.sp, textAlign = TextAlign.Center)
	}
	// Iterates over a copy of the list rather than the state list itself.
	items.toList().forEachIndexed { index, item ->
		val isChecked = item in checked
		val description = stringResource(if (isChecked) 2131821012 else 2131821011, item)
		Row(
			Modifier
				.fillMaxWidth()
				.padding(vertical = 4.dp)
				.clip(RoundedCornerShape(12.dp))
				.background(clubCardColor(), RectangleShape)
				.padding(start = 4.dp),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically
		) {
			// Checked state is keyed by item text, so two equal items toggle together.
			val toggle: (Boolean) -> Unit = remember(item, context) {
				{ value ->
					if (value) checked.add(item) else checked.remove(item)
					saveShoppingChecked(context, checked.toSet())
				}
			}
			Checkbox(
				checked = isChecked,
				onCheckedChange = toggle,
				modifier = Modifier.heightIn(min = 48.dp).semantics { contentDescription = description }
			)
			Text(item, Modifier.weight(1f).padding(vertical = 14.dp), color = clubTextColor(), fontSize = 14.sp)
			// Removes the item by position, then drops its text from checked, which also unchecks
			// any other item with the same text. Keyed on index, so each row's closure follows its
			// current position after earlier rows are removed.
			val remove: () -> Unit = remember(index, context, item) {
				{
					items.removeAt(index)
					checked.remove(item)
					saveShoppingItems(items.toList(), context)
					saveShoppingChecked(context, checked.toSet())
				}
			}
			Text(
				stringResource(2131821005),
				Modifier
					.heightIn(min = 48.dp)
					.clickable(onClick = remove)
					.padding(14.dp),
				color = clubTextColor().copy(alpha = 0.7f),
				fontSize = 12.sp
			)
		}
	}
}

/**
 * A single-line tab chip; only the selected chip gets a card background and semibold text.
 */
@Composable
private fun ChipButton(modifier: Modifier, label: String, selected: Boolean, onClick: () -> Unit) {
	Text(
		label,
		modifier
			.heightIn(min = 48.dp)
			.clip(RoundedCornerShape(14.dp))
			.background(if (selected) clubCardColor() else Color.Transparent, RectangleShape)
			.clickable(onClick = onClick)
			.padding(vertical = 14.dp),
		color = clubTextColor(),
		fontSize = 11.sp,
		fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
		textAlign = TextAlign.Center,
		maxLines = 1
	)
}

/**
 * Shows a feed from a SocialRepository under four tabs chosen by ordinal; only the first tab lists
 * posts and the rest show empty-state cards. Posts are loaded once and reloaded after each
 * publish, and the composer and the confirmation are dialogs driven by local flags.
 */
@Composable
fun SocialScreen(repository: SocialRepository = SocialRepository.Default) {
	val context = LocalContext.current
	val scope = rememberCoroutineScope()
	// loadPosts runs synchronously during the first composition.
	val posts = remember { mutableStateListOf<SocialPost>().apply { addAll(repository.loadPosts(context)) } }
	var selectedTab by remember { mutableStateOf(SocialTab.Ranking) }
	var joined by remember { mutableStateOf(false) }
	var showComposer by remember { mutableStateOf(false) }
	var draft by remember { mutableStateOf("") }
	var showPublished by remember { mutableStateOf(false) }
	Column(
		Modifier
			.fillMaxSize()
			.background(clubBackgroundColor(), RectangleShape)
			.verticalScroll(rememberScrollState())
			.padding(horizontal = 20.dp, vertical = 14.dp)
	) {
		Row(
			Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically
		) {
			Text(stringResource(2131821096), color = clubTextColor(), fontSize = 28.sp, fontWeight = FontWeight.Bold)
			Text(
				"+",
				Modifier
					.size(48.dp)
					.clip(CircleShape)
					.clickable { showComposer = true }
					.semantics { contentDescription = context.getString(R.string.social_new_post) }
					.wrapContentSize(),
				color = clubTextColor(),
				fontSize = 24.sp
			)
		}
		Spacer(Modifier.height(12.dp))
		Row(
			Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.spacedBy(4.dp),
			verticalAlignment = Alignment.Top
		) {
			// Labels are chosen by tab ordinal, so reordering SocialTab changes the text each chip
			// shows, and a fifth entry would throw.
			SocialTab.entries.forEach { tab ->
				val label = stringResource(
					when (tab.ordinal) {
						0 -> 2131821084
						1 -> 2131821085
						2 -> 2131821094
						3 -> 2131821078
						else -> throw NoWhenBranchMatchedException()
					}
				)
				val select: () -> Unit = remember(tab) { { selectedTab = tab } }
				ChipButton(Modifier.weight(1f), label, selectedTab == tab, select)
			}
		}
		Spacer(Modifier.height(12.dp))
		// Ordinal 0 lists posts, 1 and 3 show empty states, and 2 shows a join toggle above an
		// empty state.
		when (selectedTab.ordinal) {
			0 -> {
				Text(stringResource(2131821080), Modifier.padding(vertical = 8.dp), color = clubTextColor(), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
				if (posts.isNotEmpty()) {
					posts.forEach { post ->
						Surface(
							Modifier.padding(bottom = 10.dp),
							shape = RoundedCornerShape(18.dp),
							color = clubCardColor()
						) {
							Text(post.text, Modifier.fillMaxWidth().padding(16.dp), color = clubTextColor(), fontSize = 14.sp)
						}
					}
				} else {
					EmptyStateCard(2131821091)
				}
			}
			1 -> EmptyStateCard(2131821086)
			2 -> {
				Row(
					Modifier.fillMaxWidth(),
					horizontalArrangement = Arrangement.SpaceBetween,
					verticalAlignment = Alignment.CenterVertically
				) {
					Text(stringResource(2131821088), color = clubTextColor(), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
					// Joining only flips local state; it is neither stored nor sent to the
					// repository.
					val joinLabel = if (joined) stringResource(2131821097) else stringResource(2131821081)
					Text(
						joinLabel,
						Modifier
							.heightIn(min = 48.dp)
							.clip(CircleShape)
							.clickable { joined = !joined }
							.padding(12.dp),
						color = clubTextColor(),
						fontSize = 13.sp
					)
				}
				Spacer(Modifier.height(16.dp))
				EmptyStateCard(2131821095)
			}
			3 -> EmptyStateCard(2131821079)
			else -> throw NoWhenBranchMatchedException()
		}
		Spacer(Modifier.height(14.dp))
		Text(stringResource(2131821087), color = clubTextColor().copy(alpha = 0.7f), fontSize = 12.sp, lineHeight = 18.sp)
	}
	// Publishing runs in the screen's coroutine scope. After the repository call returns, the feed
	// is reloaded in full, the draft cleared and the success dialog shown; an empty draft leaves
	// the dialog open.
	if (showComposer) {
		AlertDialog(
			onDismissRequest = { showComposer = false },
			confirmButton = {
				TextButton(onClick = {
					val text = draft.trim()
					if (text.isNotEmpty()) {
						scope.launch {
							repository.publish(context, text)
							posts.clear()
							posts.addAll(repository.loadPosts(context))
							draft = ""
							showComposer = false
							showPublished = true
						}
					}
				}) { Text(stringResource(R.string.social_publish)) }
			},
			dismissButton = {
				TextButton(onClick = { showComposer = false }) { Text(stringResource(R.string.social_cancel)) }
			},
			title = { Text(stringResource(R.string.social_new_post)) },
			text = { OutlinedTextField(value = draft, onValueChange = { draft = it }) }
		)
	}
	if (showPublished) {
		AlertDialog(
			onDismissRequest = { showPublished = false },
			confirmButton = {
				TextButton(onClick = { showPublished = false }) { Text(stringResource(R.string.social_published_ok)) }
			},
			title = { Text(stringResource(R.string.social_published_title)) },
			text = { Text(stringResource(R.string.social_published_text)) }
		)
	}
}

/**
 * A close button at the top right, then a headline, two lines of text, three feature cards and the
 * start-free action; both actions go to the caller's callbacks.
 */
@Composable
fun PaywallScreen(onStartFree: () -> Unit, onClose: () -> Unit) {
	Column(
		Modifier
			.fillMaxSize()
			.background(clubBackgroundColor(), RectangleShape)
			.verticalScroll(rememberScrollState())
			.padding(24.dp),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		Row(
			Modifier.fillMaxWidth(),
			horizontalArrangement = Arrangement.End,
			verticalAlignment = Alignment.Top
		) {
			// End arrangement in the full-width row pushes the close button to the right edge.
			IconButton(onClick = onClose, modifier = Modifier.height(48.dp)) {
				Icon(Icons.Default.Close, contentDescription = null, tint = clubTextColor())
			}
		}
		Spacer(Modifier.height(24.dp))
		Text(stringResource(2131820973), color = clubTextColor(), fontSize = 32.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, lineHeight = 38.sp)
		Spacer(Modifier.height(14.dp))
		Text(stringResource(2131820971), color = clubTextColor(), fontSize = 23.sp, fontWeight = FontWeight.SemiBold)
		Spacer(Modifier.height(10.dp))
		Text(stringResource(2131820972), color = clubTextColor().copy(alpha = 0.72f), fontSize = 14.sp, textAlign = TextAlign.Center, lineHeight = 20.sp)
		Spacer(Modifier.height(28.dp))
		FeatureCard(2131820968)
		Spacer(Modifier.height(12.dp))
		FeatureCard(2131820969)
		Spacer(Modifier.height(12.dp))
		FeatureCard(2131820970)
		Spacer(Modifier.height(24.dp))
		PrimaryActionButton(stringResource(2131820967), onStartFree)
	}
}
