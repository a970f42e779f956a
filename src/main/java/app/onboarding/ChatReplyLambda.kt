/*
 * Handles three chat and meal-logging actions in one callback, selected by kind, which each
 * constructor fixes: 0 answers a coach question, 1 opens meal entry for a day and 2 logs a recipe
 * as a meal. The constructors place their arguments into the shared fields in different orders, so
 * a field's name does not always describe what it holds for a given kind. Kinds 1 and 2 both send
 * the screen state to Screen.Paywall once the day already has four meals.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import java.time.LocalDate
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * invoke must receive a LocalRecipe for kind 2, a day String for kind 1 and the question String
 * for kind 0; any other kind does nothing.
 */
class ChatReplyLambda private constructor(
    val kind: Int,
    val receiver: Any?,
    val state: P.X_2<Any?>,
    val profileOrState: Any?,
    val mealsOrState: Any?,
    val progressStateOrContext: Any?,
    val catalogStateOrRepository: Any?
) : (Any?) -> Unit {

    /**
     * For kind 2, profileOrState holds the day state, mealsOrState the screen state, state the
     * meals, and the last two fields the context and repository.
     */
    constructor(
        scope: CoroutineScope,
        meals: P.X_2<Any?>,
        day: P.X_2<Any?>,
        screen: P.X_2<Any?>,
        context: Context,
        repository: AppRepository
    ) : this(2, scope, meals, day, screen, context, repository)

    /**
     * For kind 1, receiver holds the screen state, profileOrState the input method, mealsOrState
     * the day, and the last two fields the step and reset states.
     */
    constructor(
        meals: P.X_2<Any?>,
        screen: P.X_2<Any?>,
        inputMethod: P.X_2<Any?>,
        day: P.X_2<Any?>,
        stepState: P.X_2<Any?>,
        resetState: P.X_2<Any?>
    ) : this(1, screen, meals, inputMethod, day, stepState, resetState)

    /**
     * For kind 0, state holds the input text, which is cleared after each reply.
     */
    constructor(
        messages: SnapshotStateList<CoachChatMessage>,
        profile: ClubProfile,
        meals: List<MealRecord>,
        progress: List<WeightEntry>,
        catalog: List<FoodCatalogItem>,
        input: P.X_2<Any?>
    ) : this(0, messages, input, profile, meals, progress, catalog)

    override fun invoke(it: Any?) {
        when (kind) {
            2 -> {
                val context = progressStateOrContext as Context
                val recipe = it as LocalRecipe
                val dayState = profileOrState as P.X_2<Any?>
                val draftCount = (state.value as List<MealRecord>).count { meal -> meal.day == dayState.value as String }
                val screenState = mealsOrState as P.X_2<Any?>
                // The limit counts only meals dated on the selected day. Three such meals give 3
                // and the recipe is logged; a fourth makes the count 4, and only the paywall is
                // shown.
                if (draftCount >= 4) {
                    screenState.value = Screen.Paywall
                    return
                }
                // A failure to load the catalog is swallowed and an empty list is used instead. If
                // computeRecipeMacros returns null, nothing is saved and the screen is left as it
                // is.
                val recipesResult = runCatching { loadFoodCatalog(context) }
                val recipeMacros = computeRecipeMacros(recipe, recipesResult.getOrDefault(emptyList())) ?: return
                val weight = recipe.ingredients.sumOf { item -> item.grams }
                val day = dayState.value as String
                // Recipes are always recorded as text-entered lunches for the selected day, under
                // a fresh random id, with the whole-number part of the summed grams as the
                // portion.
                val meal = MealRecord(
                    UUID.randomUUID().toString(),
                    recipe.name,
                    InputMethod.Text,
                    null,
                    day,
                    MealType.Lunch,
                    "${weight.toInt()} g",
                    recipeMacros.calories,
                    recipeMacros.protein,
                    recipeMacros.carbs,
                    recipeMacros.fat
                )
                (receiver as CoroutineScope).launch(
                    block = SaveMealLambda(catalogStateOrRepository as AppRepository, context, meal, screenState, null)
                )
            }
            1 -> {
                val day = it as String
                val nextCount = (state.value as List<MealRecord>).count { meal -> meal.day == day }
                val screenState = receiver as P.X_2<Any?>
                // The entry fields are set before the screen changes, so they already hold the
                // text method, the day, step 1 and null when Screen.Entry is assigned.
                if (nextCount < 4) {
                    (profileOrState as P.X_2<Any?>).value = InputMethod.Text
                    (mealsOrState as P.X_2<Any?>).value = day
                    (progressStateOrContext as P.X_2<Any?>).value = 1
                    (catalogStateOrRepository as P.X_2<Any?>).value = null
                    screenState.value = Screen.Entry
                } else {
                    screenState.value = Screen.Paywall
                }
            }
            0 -> {
                // The input is trimmed and cut to 300 characters. A blank question returns early,
                // adding no message and leaving the input untouched.
                val cleaned = (it as String).trim().take(300)
                if (cleaned.isEmpty()) return
                val messages = receiver as SnapshotStateList<CoachChatMessage>
                messages.add(CoachChatMessage(text = cleaned, fromUser = true))
                val currentDate = LocalDate.now().toString()
                val profile = profileOrState as ClubProfile
                val meals = mealsOrState as List<MealRecord>
                val recentWeights = progressStateOrContext as List<WeightEntry>
                val catalogItems = catalogStateOrRepository as List<FoodCatalogItem>
                val normalizedQuestion = cleaned.lowercase(Locale.ROOT)
                // Keyword groups are tried in order and the first match wins: "cuál es mi meta de
                // proteína" contains "prote", so it gets the food answer even though "meta" is
                // also present.
                val reply = when {
                    listOf("comida", "alimento", "calor", "prote", "carbo", "cena", "almuerzo", "desayuno", "cat\u00e1logo", "catalogo")
                        .any { needle -> normalizedQuestion.contains(needle) } -> {
                        val totals = computeDailyTotals(currentDate, meals)
                        val goal = calculateMacroTargets(profile)
                        val calories = totals.calories
                        val mealCount = totals.mealCount
                        val firstPart = if (mealCount == 0) {
                            "Todav\u00eda no cargaste comidas hoy."
                        } else {
                            "Hoy llev\u00e1s $mealCount comidas y ${calories.toInt()} kcal registradas."
                        }
                        val secondPart = if (goal.calories > 0) {
                            // The remaining figure never shows below zero: a 2000 kcal goal with
                            // 2300 kcal eaten gives -300, which is shown as 0.
                            val remaining = goal.calories - calories.toInt()
                            " Tu meta guardada es ${goal.calories} kcal; te quedar\u00edan ${if (remaining < 0) 0 else remaining} kcal."
                        } else {
                            " Todav\u00eda no hay una meta personal completa en tu perfil."
                        }
                        // Only the first three catalog items are labelled as examples, while the
                        // count covers the whole catalog; an empty catalog gives the unavailable
                        // message.
                        val thirdPart = catalogItems.take(3)
                            .joinToString(transform = FoodLabelLambda(0))
                            .let { ex ->
                                if (ex.isBlank()) {
                                    " El cat\u00e1logo local no est\u00e1 disponible ahora."
                                } else {
                                    " El cat\u00e1logo local tiene ${catalogItems.size} alimentos con fuente; por ejemplo: $ex."
                                }
                            }
                        firstPart + secondPart + thirdPart +
                            " Pod\u00e9s elegir un alimento y una porci\u00f3n al cargar la comida."
                    }
                    // Entries without a weight are dropped before the latest date is chosen, so a
                    // newer unweighed entry never hides an older weighed one.
                    listOf("progreso", "peso", "medida", "tendencia")
                        .any { needle -> normalizedQuestion.contains(needle) } -> recentWeights
                        .filter { entry -> entry.weight != null }
                        .maxByOrNull { entry -> entry.day }
                        .let { latest ->
                            if (latest == null) {
                                "Todav\u00eda no hay pesos guardados en tu progreso. Cuando cargues uno, vas a poder consultar la tendencia desde la pesta\u00f1a Progreso."
                            } else {
                                // The es-AR locale writes the decimal with a comma, so 72.36 kg
                                // reads as 72,4.
                                val formattedWeight = String.format(Locale("es", "AR"), "%.1f", latest.weight)
                                "Tu \u00faltimo peso guardado es $formattedWeight kg (${latest.day}). Pod\u00e9s abrir Progreso para ver el registro."
                            }
                        }
                    // A calories target of zero or less is treated as an incomplete profile.
                    listOf("plan", "organizar", "meta", "objetivo", "d\u00eda", "dia", "macro")
                        .any { needle -> normalizedQuestion.contains(needle) } -> calculateMacroTargets(profile)
                        .let { target ->
                            if (target.calories <= 0) {
                                "Complet\u00e1 edad, altura, peso, actividad y objetivo en tu perfil para calcular tus metas. " +
                                    "El plan y los registros actuales quedan en este dispositivo."
                            } else {
                                "Tu objetivo guardado es ${profile.goal.lowercase(Locale("es", "AR"))}: " +
                                    "${target.calories} kcal, ${target.protein} g de prote\u00edna, " +
                                    "${target.carbs} g de carbohidratos y ${target.fat} g de grasas por d\u00eda. " +
                                    "Los valores salen de tu perfil."
                            }
                        }
                    else -> "Puedo ayudarte con tus comidas, las metas de tu perfil o los pesos que guardaste. " +
                        "Mis respuestas usan esos datos locales y no una IA conectada."
                }
                // The coach reply follows the user's message, and the input is cleared only after
                // both have been added.
                messages.add(CoachChatMessage(text = reply, fromUser = false))
                state.value = ""
            }
        }
    }
}
