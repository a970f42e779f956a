/*
 * Bundles four click handlers into one function object: each public constructor fixes a kind from
 * 0 to 3 and packs its arguments into the same six untyped slots, and invoke casts them back
 * according to that kind. Kind 0 starts a query search, kind 1 records a chosen suggestion and
 * resolves it, kind 2 validates the draft entry and hands a DishEntry to the save callback, and
 * kind 3 checks a composition before validating it in the background. Each constructor puts its
 * arguments into different slots, so a cast in invoke only works for the kind whose constructor
 * filled them.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

/* One action for four callers: [kind] picks the branch that runs, and each
   constructor stores its captured values in the shared fields. */
class SearchActions private constructor(
    private val kind: Int,
    private val holder: Any?,
    private val source: Any?,
    private val context: Context,
    private val option: Any?,
    private val input: Any?,
    private val target: Any?,
) : () -> Unit {

    /**
     * Slot mapping for kind 0: scope goes to holder, query to source, results to option,
     * suggestions to input and selection to target.
     */
    constructor(
        scope: CoroutineScope,
        query: MutableState<String>,
        suggestions: MutableState<*>,
        selection: MutableState<*>,
        results: SnapshotStateList<LocalFood>,
        context: Context,
    ) : this(0, scope, query, context, results, suggestions, selection)

    constructor(
        viewModel: LoginViewModel,
        suggestion: Suggestion,
        text: String,
        session: Session,
        scope: CoroutineScope,
        context: Context,
    ) : this(1, scope, viewModel, context, session, suggestion, text)

    constructor(
        viewModel: LoginViewModel,
        mode: EntryMode,
        onSave: (DishEntry) -> Unit,
        existing: DishEntry?,
        origin: String?,
        context: Context,
    ) : this(2, viewModel, mode, context, origin, onSave, existing)

    /**
     * Here the session goes to holder and is only tested for null, while the scope goes to option,
     * unlike the other constructors.
     */
    constructor(
        session: Session?,
        scope: CoroutineScope,
        name: MutableState<String>,
        parts: MutableState<List<CompositionPart>>,
        context: Context,
        dialogVisible: MutableState<Boolean>,
    ) : this(3, session, name, context, scope, parts, dialogVisible)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val query = source as MutableState<String>
                val typedQuery = query.value.trim()
                // A query of only spaces trims to empty and launches nothing; the task gets the
                // trimmed text together with the untrimmed query state.
                if (typedQuery.length > 0) {
                    (holder as CoroutineScope).launch(
                        block = QuerySearchTask(
                            context,
                            typedQuery,
                            option as SnapshotStateList<LocalFood>,
                            query,
                            input as MutableState<*>,
                            target as MutableState<*>,
                        ),
                    )
                }
            }

            1 -> {
                val suggestion = input as Suggestion
                // The selection is recorded synchronously, before ResolveTask is launched, so it
                // is already in place when the task starts.
                applyFoodSelection(
                    source as LoginViewModel,
                    suggestion,
                    target as String,
                    option as Session,
                )
                (holder as CoroutineScope).launch(block = ResolveTask(context, suggestion))
            }

            2 -> {
                val draft = holder as LoginViewModel
                val mode = source as EntryMode
                var name = draft.name.trim()
                // A blank name in Barcode mode with a non-blank barcode, say "4006", becomes the
                // formatted resource text containing that barcode; any other blank name stays
                // empty.
                if (name.isBlank()) {
                    name = if (mode == EntryMode.Barcode && !draft.barcode.isBlank()) {
                        context.getString(2131820874, draft.barcode)
                    } else {
                        ""
                    }
                }
                // If the name is still blank, an attached image supplies a fixed resource label;
                // with neither, the label is empty and the entry fails validation.
                val label = if (name.isBlank()) {
                    if (draft.imagePath.value != null) context.getString(2131820902) else ""
                } else {
                    name
                }
                val calories = draft.caloriesText.value.toNonNegativeAmountOrNull()
                val protein = draft.proteinText.value.toNonNegativeAmountOrNull()
                val carbs = draft.carbsText.value.toNonNegativeAmountOrNull()
                val fat = draft.fatText.value.toNonNegativeAmountOrNull()
                // Voice entries also need every spoken item to have a match; any other mode passes
                // this check.
                val detected = when (mode) {
                    EntryMode.Voice -> draft.voiceItems.all { it.selectedFoodId != null }
                    else -> true
                }
                // A single null amount, a blank label or an unmatched voice item blocks the save
                // and turns the error display on instead.
                if (!label.isBlank() && calories != null && protein != null && carbs != null && fat != null && detected) {
                    draft.showErrors.value = false
                    // Editing an existing entry keeps its id; without one, a random UUID string is
                    // generated.
                    val existing = target as DishEntry?
                    val id = existing?.id ?: UUID.randomUUID().toString()
                    (input as (DishEntry) -> Unit).invoke(
                        DishEntry(
                            id,
                            label,
                            mode,
                            draft.imagePath.value,
                            option as String,
                            draft.category.value,
                            draft.note.value,
                            calories,
                            protein,
                            carbs,
                            fat,
                        )
                    )
                } else {
                    draft.showErrors.value = true
                }
            }

            else -> {
                // Saves only with a name and a non-empty list whose amounts all lie in 1..2000.
                val typing = source as MutableState<String>
                if (!typing.value.isBlank()) {
                    val parts = input as MutableState<List<CompositionPart>>
                    val parsed = parts.value
                    val valid = parsed.isNotEmpty() && parsed.all { it.grams in 1.0..2000.0 }
                    // A null session skips the launch silently, even when the name and parts are
                    // valid.
                    if (valid && holder != null) {
                        (option as CoroutineScope).launch(
                            block = RecipeSaveCoroutine(
                                context,
                                typing,
                                parts,
                                target as MutableState<Boolean>,
                            ),
                        )
                    }
                }
            }
        }
    }
}
