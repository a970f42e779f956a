/*
 * Draws either a placeholder wrapper around a Compose text field or the add-item bottom sheet,
 * chosen by variant. The untyped text and label fields are cast to whatever the chosen branch
 * needs. Field decorations need a String text and label, and the sheet needs a (ScanMode) -> Unit
 * and a MutableState<Boolean>; other types make the casts fail at runtime. The sheet only reports
 * choices through the callback and reads the flag on each recomposition.
 */
package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Variants 0 to 2 decorate a text field with a placeholder, [inner] being the inner text field.
 * Any other variant renders the add-item bottom sheet; there [inner] is the sheet's scope and unused.
 */
internal class SheetContentRenderer(
    private val text: Any?,
    private val label: Any?,
    private val variant: Int,
) {
    /**
     * This is a composable operator, so an instance can be called like a lambda; inner is cast per
     * branch and never checked beforehand.
     */
    @Composable
    operator fun invoke(inner: Any?) {
        // Every variant above 2, and every negative one, falls through to the sheet.
        when (this.variant) {
            // This is the target field: a rounded bar in the inverse foreground colour whose hint
            // depends on label.
            0 -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            color = getInverseForeground(),
                            shape = RoundedCornerShape(12.dp)
                        )
                        .padding(horizontal = 15.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the box the row's remaining width, and the Box stacks the
                    // hint and the field in one place, drawing the field over the hint.
                    Box(modifier = Modifier.weight(1f)) {
                        // The hint shows only while nothing is typed; the first character hides
                        // it.
                        if (text as String == "") {
                            // The hint is chosen by comparing label with localized strings: the
                            // week string gives the weekly hint, the today string gives the daily
                            // one, and any other label, even an unexpected one, gives the monthly
                            // hint.
                            Text(
                                text = if (label == stringResource(R.string.week)) stringResource(R.string.complete_weekly_target_fill) else if (label == stringResource(R.string.today)) stringResource(R.string.complete_daily_targets_fill) else stringResource(R.string.complete_monthly_target_fill),
                                color = textColor().copy(alpha = 0.48f),
                                fontSize = 15.sp,
                                fontFamily = BodyFontFamily,
                            )
                        }

                        (inner as @Composable () -> Unit)()
                    }
                }
            }

            // This plain hint box shows the label itself at half opacity while the field is empty.
            1 -> {
                Box {
                    if (text as String == "") {
                        Text(
                            text = label as String,
                            color = textColor().copy(alpha = 0.5f),
                            fontSize = 14.sp,
                            fontFamily = HintFontFamily,
                        )
                    }

                    (inner as @Composable () -> Unit)()
                }
            }

            // Like variant 1 but smaller, and it shows no hint at all when the label is empty.
            2 -> {
                Box {
                    // Both conditions must hold: an empty text with label Name shows the hint,
                    // while an empty label draws only the field.
                    if (text as String == "" && (label as String).length > 0) {
                        Text(
                            text = label,
                            color = textColor().copy(alpha = 0.48f),
                            fontSize = 13.sp,
                            fontFamily = HintFontFamily,
                        )
                    }

                    (inner as @Composable () -> Unit)()
                }
            }
            else -> {
                // In this branch text carries the mode-selection callback, and every tile and
                // button reports its choice through it.
                val onSelectMode = text as (ScanMode) -> Unit
                // label carries a state flag; reading its value during composition subscribes the
                // sheet to it, so toggling the flag recomposes the sheet and shows or hides the
                // photo row.
                val showMealPhotos = label as MutableState<Boolean>
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .padding(bottom = 16.dp)) {
                    // A centred bold title sits above the mode tiles.
                    Text(
                        stringResource(R.string.open_packit),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        color = textColor(),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    // Each tile's weight(1f) splits the width equally, so five tiles each get a
                    // fifth of what is left after four 2 dp gaps.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp),
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                    ) {
                        // Each triple holds a mode, an icon drawable and a label string. List
                        // order is left-to-right screen order, and adding a triple adds one more
                        // equal-width tile. In each tile, clip comes before clickable so the press
                        // ripple stays inside the circle.
                        listOf(
                            Triple(
                                ScanMode.Recipes,
                                R.drawable.ic_star,
                                R.string.recipes,
                            ),
                            Triple(
                                ScanMode.List,
                                R.drawable.ic_list2,
                                R.string.list,
                            ),
                            Triple(
                                ScanMode.Search,
                                R.drawable.ic_lookup,
                                R.string.search,
                            ),
                            Triple(
                                ScanMode.Scan,
                                R.drawable.ic_barcode,
                                R.string.scan,
                            ),
                            Triple(
                                ScanMode.Voice,
                                R.drawable.ic_microphone,
                                R.string.voice_listening,
                            ),
                        ).forEach { (mode: ScanMode, iconRes: Int, labelRes: Int) ->
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .heightIn(min = 72.dp)
                                    .clip(CircleShape)
                                    .clickable { onSelectMode(mode) }
                                    .padding(horizontal = 2.dp, vertical = 8.dp),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {
                                // The icon is fixed at 24 dp, so tiles line up whatever size the
                                // drawables are.
                                ThemedIcon(iconRes, Modifier.size(24.dp))

                                // maxLines = 1 keeps a long translated label from growing a tile
                                // past its 72 dp minimum height.
                                Text(
                                    text = stringResource(labelRes),
                                    color = textColor(),
                                    fontSize = 10.sp,
                                    textAlign = TextAlign.Center,
                                    maxLines = 1,
                                )
                            }
                        }
                    }
                    // The camera and gallery options appear only while the flag is true.
                    if (showMealPhotos.value) {
                        Text(
                            stringResource(R.string.meal_tile_section_label),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 12.dp),
                            color = textColor(),
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center,
                        )
                        // Two equal-weight buttons split this row with a 10 dp gap.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(10.dp),
                        ) {
                            // Each button only forwards its ScanMode, and its content comes from
                            // shared NutritionScreens composables.
                            TextButton(
                                onClick = { onSelectMode(ScanMode.Camera) },
                                modifier = Modifier
                                    .weight(1f)
                                    .heightIn(min = 48.dp),
                                content = cameraButtonContent,
                            )
                            TextButton(
                                onClick = { onSelectMode(ScanMode.Gallery) },
                                modifier = Modifier
                                    .weight(1f)
                                    .heightIn(min = 48.dp),
                                content = galleryButtonContent,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The planner's add-meal sheet. As the decompiled sheet handler does it, Scan shows or hides the
 * row of its two buttons, which report Photo and Barcode as OptionAction's kinds 2 and 3 do; every
 * other tile reports its key: "recipes", "foods" (the list), or the mode's name.
 */
@Composable
fun MealMethodOptions(showPhotos: MutableState<Boolean>, onSelect: (String) -> Unit) =
    SheetContentRenderer({ mode: ScanMode ->
        if (mode == ScanMode.Scan) showPhotos.value = !showPhotos.value
        else onSelect(
            when (mode) {
                ScanMode.Recipes -> "recipes"
                ScanMode.List -> "foods"
                ScanMode.Camera -> ScanMode.Photo.name
                ScanMode.Gallery -> ScanMode.Barcode.name
                else -> mode.name
            }
        )
    }, showPhotos, 3)(null)
