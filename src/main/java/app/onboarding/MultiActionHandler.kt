/*
 * Routes many unrelated UI events through one (Any?) -> Unit class. Each constructor stores its
 * arguments in the untyped target, source and payload fields plus a kind, and invoke casts the
 * incoming value and those fields back according to kind. The two four-argument constructors
 * differ only in where the Context or the first value lands, so callers must pick the order the
 * chosen branch reads. Kind 3 has its own constructor.
 */
package app.onboarding

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.speech.SpeechRecognizer
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
internal class MultiActionHandler : (Any?) -> Unit {

    // Selects the invoke() branch: 0 notification toggle, 1 query filter, 2 photo path,
    // 3 speech permission, 4 picker list items, else selection toggle.
    private val kind: Int
    private val target: Any?
    private val source: Any?
    private val payload: Any?

    constructor(
        recognizer: SpeechRecognizer,
        context: Context,
        onResult: (String) -> Unit
    ) {
        kind = 3
        target = recognizer
        source = context
        payload = onResult
    }

    constructor(
        target: Any?,
        payload: Any?,
        context: Context,
        kind: Int
    ) {
        this.kind = kind
        this.target = target
        this.payload = payload
        source = context
    }

    constructor(
        source: Any?,
        target: Any?,
        payload: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.source = source
        this.target = target
        this.payload = payload
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val isGranted = p1 as Boolean
                // The system dialog is shown only when the toggle was turned on, the device runs
                // API 33 or newer and the permission is still missing. Every other case reports
                // the toggle value straight to the payload callback.
                if (isGranted && Build.VERSION.SDK_INT >= 33 &&
                    ContextCompat.checkSelfPermission(source as Context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Disparo del diálogo del sistema (TIRAMISU+, aún no otorgado).
                    val launcher = target as ActivityResultLauncher<String>
                    launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    val onResult = payload as (Boolean) -> Unit
                    onResult.invoke(isGranted)
                }
            }
            1 -> {
                val query = p1 as String
                val viewModel = target as LoginViewModel
                viewModel.queryState.value = query
                // If the filter finds nothing, the nutrition fields are cleared and loadingFlag is
                // set to true. If it finds matches, the title shows the first list's label and a
                // plural message is built from the count; three matches pass 3 both as the
                // quantity and as the format argument.
                val filtered = FoodParser.filterByDigits(query, payload as List<GoalList>)
                val loadingFlag = viewModel.loadingFlag
                val context = source as Context
                if (filtered.isNotEmpty()) {
                    viewModel.title = filtered.first().label
                    viewModel.errorMessage = context.resources.getQuantityString(2131689472, filtered.size, filtered.size)
                    loadingFlag.value = false
                } else {
                    // No match: clear the form fields.
                    viewModel.title = ""
                    viewModel.errorMessage = context.getString(2131820738)
                    viewModel.amountText.value = ""
                    viewModel.caloriesText.value = ""
                    viewModel.proteinText.value = ""
                    viewModel.carbsText.value = ""
                    viewModel.fatText.value = ""
                    loadingFlag.value = true
                }
            }
            2 -> {
                val path = p1 as String
                val viewModel = target as LoginViewModel
                viewModel.photoPath.value = path
                // The old analysis result is cleared and isAnalyzing raised before
                // PhotoAnalysisTask is launched, so an earlier result is not shown beside the new
                // path.
                viewModel.analysis.value = null
                viewModel.analyzing.value = true
                val context = source as Context
                (payload as CoroutineScope).launch(block = PhotoAnalysisTask(viewModel, context, path, null))
            }
            3 -> {
                val isGranted = p1 as Boolean
                val context = source as Context
                val callback = payload as (String) -> Unit
                // When the permission is denied, the callback gets a resource string instead of a
                // transcript, so one callback handles both outcomes.
                if (isGranted) {
                    val recognizer = target as SpeechRecognizer
                    SpeechHelpers.startSpeechRecognition(recognizer, context, SpeechResultHandler(callback, context, 1))
                } else {
                    callback.invoke(context.getString(2131820938))
                }
            }
            4 -> {
                val scope = p1 as LazyListScope
                val options = source as List<Int>
                val selectedState = target as MutableIntState
                val label = payload as String
                // Each option becomes one PickerOption row that shares selectedState and label.
                scope.items(options.size) { index ->
                    OptionItemContent(options, selectedState, label, index)
                }
            }
            else -> {
                p1 as Boolean
                val selection = target as SnapshotStateList<String>
                // The toggle works on a Set copy, then clears and refills the observable list,
                // which drops duplicates and keeps insertion order. For example, ["a","b"]
                // toggling "b" leaves ["a"]. The new set is then saved as the checked items.
                val current = selection.toSet()
                val selectionValue = payload as String
                // Toggles the item in the selection.
                val changedSelection: Set<String> = if (current.contains(selectionValue)) {
                    current - selectionValue
                } else {
                    current + selectionValue
                }
                selection.clear()
                selection.addAll(changedSelection)
                saveShoppingChecked(source as Context, changedSelection)
            }
        }
    }
}
