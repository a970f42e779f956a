/*
 * Renders the body of a bottom-sheet value picker: a bold prompt, a 144 dp scrollable option list
 * and a confirm button. The list rows, both scroll tasks and the confirm action all share
 * selectedState, and the two scroll tasks also share one LazyListState. When confirm is pressed,
 * SheetConfirmAction gets the current selectedState together with dismissState, ageState and
 * sexState.
 */
package app.onboarding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class PickerSheetContent(
    private val label: String,
    private val selectedState: MutableIntState,
    private val dismissState: MutableIntState,
    private val ageState: MutableState<Int?>,
    private val sexState: MutableState<Int?>
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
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
