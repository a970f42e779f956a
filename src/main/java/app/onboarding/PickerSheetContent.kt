/*
 * Renders the body of a bottom-sheet value picker: a bold prompt, a 144 dp scrollable option list
 * and a confirm button. The list rows, both scroll tasks and the confirm action all share
 * selectedState, and the two scroll tasks also share one LazyListState. When confirm is pressed,
 * SheetConfirmAction gets the current selectedState together with dismissState, ageState and
 * sexState.
 */
package app.onboarding

import P.runComposable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class PickerSheetContent(
    private val label: String,
    private val selectedState: MutableIntState,
    private val dismissState: MutableIntState,
    private val ageState: MutableState<Any?>,
    private val sexState: MutableState<Any?>
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = composer.runComposable { Content(scope) }

    @Composable
    fun Content(scope: ColumnScope) {
        // The prompt reads "una opción" for the "sexo" field and otherwise embeds the label
        // itself, so "edad" gives "Seleccioná edad".
        Text(
            "Seleccioná ${if (label == "sexo") "una opción" else label}",
            modifier = Modifier.padding(horizontal = 22.dp),
            color = BrandColor,
            fontWeight = FontWeight.Bold
        )
        // "edad" offers 18..100, any other field a binary choice.
        val options = if (label == "edad") (18..100).toList() else listOf(0, 1)
        val listState = rememberLazyListState()
        // Keyed on the list state, options and selected state, so the task object is rebuilt only
        // when one of those changes.
        val initialScroll = remember(listState, options, selectedState) {
            InitialScrollTask(listState, options, selectedState, null)
        }
        // Runs InitialScrollTask as a coroutine keyed on label, so opening the sheet for another
        // field restarts it.
        LaunchedEffect(label, initialScroll)
        val selected = selectedState.intValue
        val selectionScroll = remember(listState, options, selectedState) {
            SelectionScrollTask(listState, options, selectedState, null)
        }
        // Restarts SelectionScrollTask every time the selected value changes, because that value
        // is read here during composition.
        LaunchedEffect(selected, selectionScroll)
        LazyColumn(
            modifier = Modifier.fillMaxWidth().height(144.dp),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = remember(options, selectedState, label) {
                // Kind 4 makes MultiActionHandler emit one PickerOption row per option into this
                // LazyColumn.
                MultiActionHandler(options, selectedState, label, 4)
            }
        )
        // Built once per key set and passed to the button as its click handler.
        val onConfirm = remember(label, dismissState, selectedState, ageState) {
            SheetConfirmAction(label, selectedState, dismissState, ageState, sexState, 4)
        }
        Button(
            onClick = onConfirm,
            modifier = Modifier.fillMaxWidth().padding(20.dp).height(52.dp),
            colors = ButtonDefaults.buttonColors(containerColor = BrandColor),
            content = DialogHelper.confirmButtonContent
        )
    }
}

/**
 * Confirms the picked value: "edad" stores the age, "sexo" stores Hombre (0) or Mujer (1), and
 * the sheet closes.
 */
internal class SheetConfirmAction(
    private val label: String,
    private val selected: MutableIntState,
    private val age: MutableIntState,
    private val sex: MutableState<Any?>,
    private val picker: MutableState<Any?>,
    kind: Int
) : () -> Unit {
    override fun invoke() {
        if (label == "edad") age.intValue = selected.intValue else sex.value = if (selected.intValue == 0) "Hombre" else "Mujer"
        picker.value = null
    }
}

/** Opens the list at the selected option. */
internal class InitialScrollTask(
    private val listState: LazyListState,
    private val options: List<Int>,
    private val selected: MutableIntState,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = listState.scrollToItem(options.indexOf(selected.intValue).coerceAtLeast(0))
}

/** Keeps the selected option in view as the selection changes. */
internal class SelectionScrollTask(
    private val listState: LazyListState,
    private val options: List<Int>,
    private val selected: MutableIntState,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = listState.animateScrollToItem(options.indexOf(selected.intValue).coerceAtLeast(0))
}

object DialogHelper {
    /** The picker's confirm label. */
    val confirmButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.onboarding_confirm), color = Color.White) }
}
