/*
 * Draws one row of a lazy option list as a 48dp full-width box. Tapping the row writes its option
 * value into the shared selection state, and the row highlights its background and text while that
 * value is selected.
 */
package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.OptionItemContent(
    options: List<Int>,
    selection: MutableIntState,
    key: String,
    index: Int,
) {
    // index must lie within options. Selection is compared by value, so two rows holding the same
    // value highlight together.
    val value = options[index]
    val selected = value == selection.intValue
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable { selection.intValue = value }
            .background(if (selected) Color(0xFFEAF4DC) else Color.Transparent),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = if (key == "sexo") {
                if (value == 0) "Hombre" else "Mujer"
            } else {
                value.toString()
            },
            color = if (selected) AppTypography.selectedTextColor else Color.Unspecified,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
        )
    }
}
