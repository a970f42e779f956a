/*
 * Draws one scrolling meal-planning screen for a selected day inside a Monday-to-Sunday week. It
 * has a header, a week strip, a calorie ring with macro bars, a water counter, one card per meal
 * type and a bottom sheet for choosing how to add food. MealPlannerScreen keeps only screen state:
 * week offset, selected ISO date string, pending deletion and sheet visibility. Everything else is
 * derived again on each recomposition from the meals list, the profile, the repository flow and
 * the UserStore flows. Every edit, delete, water change and navigation goes out through the
 * callback parameters, so the caller owns persistence. ProgressRow, TipCard and ActionLabelButton
 * render only from their arguments, and countStreakDays turns meal dates into a day count.
 */
@file:JvmName("MealPlanScreenKt")

package app.onboarding

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.map
import org.json.JSONObject
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.time.temporal.TemporalAdjusters
import java.util.Locale

const val DEFAULT_INT = 0

/**
 * Shared accent colour for the selected day cell, the calorie ring, the banner tint, the water
 * buttons and the method sheet highlight; the alpha copies used elsewhere only lighten it.
 */
val HIGHLIGHT_COLOR = Color(0xFFC1FF72)

/**
 * Wraps MealMethodOptions in a modal bottom sheet and forwards its selection unchanged. The
 * isChecked state is created inside this composable, so it starts at false each time the caller
 * adds the sheet back to the composition after having removed it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ToggleableCard(
    onDismiss: () -> Unit,
    onSelect: (String) -> Unit
) {
    // Kept with remember, not rememberSaveable, so this flag is lost on configuration change while
    // the sheet is open.
    val isChecked = remember { mutableStateOf(false) }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = CardBackground
    ) {
        MealMethodOptions(isChecked, onSelect)
    }
}

/**
 * Builds the whole screen and reports every user intent through the callbacks instead of changing
 * data itself. The meals list may cover any dates; only entries whose date string equals the
 * selected ISO date are shown, while the streak uses all of them.
 */
@Composable
fun MealPlannerScreen(
    meals: List<MealRecord>,
    profile: ClubProfile,
    comidasRepository: ClubRepository,
    onMethod: (String, String) -> Unit,
    onExit: () -> Unit,
    onFeatures: () -> Unit,
    onEdit: (MealRecord) -> Unit,
    onDelete: (MealRecord) -> Unit,
    onWaterChange: (String, Int) -> Unit,
    onStoreClick: () -> Unit,
    onRecipes: () -> Unit,
    onListFoods: (String) -> Unit
) {
    // Read again on every recomposition, so the "today" title, the streak and the current week
    // follow the clock once anything recomposes.
    val today = LocalDate.now()
    // Number of weeks away from the current week, negative for past weeks. It is saveable so the
    // shown week survives configuration changes.
    var weekOffset by rememberSaveable { mutableIntStateOf(0) }
    // Moves back to the Monday of this week, or stays on today if it is a Monday, then shifts by
    // the offset. For a Wednesday with offset -1, this gives the Monday nine days earlier.
    val weekStart = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusWeeks(weekOffset.toLong())
    // The seven dates Monday through Sunday of the shown week, in order, used for the strip and
    // for counting water days.
    val weekDays = (0..6).map { weekStart.plusDays(it.toLong()) }
    // Held as an ISO-8601 string (yyyy-MM-dd) because it is compared by plain string equality with
    // MealRecord.date and passed to the water and food callbacks. Meal dates in any other format
    // never match. Saveable like the week offset, so both survive configuration changes together.
    var selectedDate by rememberSaveable { mutableStateOf(today.toString()) }
    // A non-null value opens the delete confirmation dialog; clearing it closes the dialog.
    var mealToDelete by remember { mutableStateOf<MealRecord?>(null) }
    var showMethodSheet by remember { mutableStateOf(false) }
    // An unparsable selection falls back to today
    val selectedLocalDate = runCatching { LocalDate.parse(selectedDate) }.getOrDefault(today)
    // Sorting by the enum type keeps the day's meals in declaration order. The per-type cards
    // below also iterate MealType.entries in that order.
    val mealsOfDay = meals.filter { it.date == selectedDate }.sortedWith(compareBy<MealRecord> { it.type })
    val goals = calculateMacroTargets(profile)
    // Totals are computed only from the selected day's meals, so every ring, bar and suggestion
    // below describes that single day.
    val totals = computeDailyTotals(selectedDate, mealsOfDay)
    // toInt truncates rather than rounds, so 1849.9 kcal shows as 1849. The ring progress uses
    // this truncated value as well.
    val calories = totals.calories.toInt()
    // The unrounded protein is kept for the tip-card gap; the rounded grams are only for display.
    val protein = totals.protein
    val proteinGrams = protein.toInt()
    val carbsGrams = totals.carbs.toInt()
    val fatGrams = totals.fat.toInt()
    val context = LocalContext.current
    // Shows 0 until the repository flow emits for the selected date. The +1 and -1 buttons compute
    // from this value, so before the first emission they act on 0.
    val water by comidasRepository.observeWater(context, selectedDate).collectAsState(initial = 0)
    val waterHistory by UserStore.waterHistory(context).collectAsState(initial = emptyMap())
    // Counts against exactly this week's seven dates, so paging weeks changes the count even
    // though the history map is the same.
    val waterDays = countWaterDays(waterHistory, weekDays)
    val bannerMessage by UserStore.bannerMessage.collectAsState()
    // A missing preference (null) counts as enabled, and the initial value is also true. Only an
    // explicit false hides the protein tip.
    val showStoreTip by UserStore.storeTipFlow(context).map { it != false }.collectAsState(initial = true)
    val configuration = LocalConfiguration.current
    // Either a width below 420dp or a font scale above 1.15 switches to the stacked header. For
    // example, 400dp at scale 1.0 is compact but not narrow.
    val compact = configuration.screenWidthDp < 420 || configuration.fontScale > 1.15f
    // A stricter variant with the same font-scale rule. At scale 1.2 both flags are true on any
    // width, so the week strip also splits into rows.
    val narrow = configuration.screenWidthDp < 360 || configuration.fontScale > 1.15f
    // Computed from every meal, not just the shown week, and always relative to the real today
    // rather than the selected day.
    val streak = countStreakDays(meals, today)
    // Weekday and month names in the strip are always shown in Spanish (Argentina), whatever the
    // device locale is.
    val esAr = Locale("es", "AR")

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 14.dp)
    ) {
        // The compact header moves the day-summary action out of the top row onto its own
        // full-width line, so the logo, streak and features button still fit on one row.
        if (compact) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                BrandLogo(Modifier.width(120.dp).height(44.dp), stringResource(2131820597))
                // The semantics label joins the streak caption and number, so a screen reader
                // reads them as one phrase instead of two bare texts.
                Column(
                    modifier = Modifier.semantics {
                        contentDescription = "${context.getString(2131821108)} $streak"
                    },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(2131821108),
                        color = getPrimaryColor().copy(alpha = 0.7f),
                        fontSize = 10.sp
                    )
                    Text(
                        text = streak.toString(),
                        color = getPrimaryColor(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // The features button is kept to one line with clipping and no wrapping, so a long
                // label is cut off rather than pushing the row taller.
                Text(
                    text = stringResource(2131820692),
                    modifier = Modifier
                        .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
                        .clip(CircleShape)
                        .clickable(onClick = onFeatures)
                        .padding(horizontal = 4.dp, vertical = 8.dp),
                    color = getPrimaryColor(),
                    fontSize = if (compact) 10.sp else 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Clip,
                    softWrap = false,
                    maxLines = 1
                )
            }
            // Opens the day summary with the same totals, goals and selected date used on screen,
            // so the summary always matches what is shown.
            Text(
                text = stringResource(2131821076),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .clip(CircleShape)
                    .clickable { openDaySummary(context, totals, goals, selectedDate) }
                    .padding(horizontal = 8.dp, vertical = 10.dp),
                color = getPrimaryColor(),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                maxLines = 2
            )
        } else {
            // The wide header keeps the summary action, the streak and the features button in one
            // trailing row next to a larger logo.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                BrandLogo(Modifier.width(142.dp).height(50.dp), stringResource(2131820597))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(2131821076),
                        modifier = Modifier
                            .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
                            .clip(CircleShape)
                            .clickable { openDaySummary(context, totals, goals, selectedDate) }
                            .padding(horizontal = 8.dp, vertical = 12.dp),
                        color = getPrimaryColor(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                    Column(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .semantics {
                                contentDescription = "${context.getString(2131821108)} $streak"
                            },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(2131821108),
                            color = getPrimaryColor().copy(alpha = 0.7f),
                            fontSize = 10.sp
                        )
                        Text(
                            text = streak.toString(),
                            color = getPrimaryColor(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    Text(
                        text = stringResource(2131820692),
                        modifier = Modifier
                            .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
                            .clip(CircleShape)
                            .clickable(onClick = onFeatures)
                            .padding(12.dp),
                        color = getPrimaryColor(),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Clip,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(14.dp))
        // A local copy is needed because the delegated state property cannot be smart-cast to
        // non-null inside the if.
        val banner = bannerMessage
        if (banner != null) {
            Text(
                text = banner,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(HIGHLIGHT_COLOR.copy(alpha = 0.22f))
                    .padding(12.dp),
                color = getPrimaryColor(),
                fontSize = 12.sp
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Previous-week arrow. Its label doubles as the accessibility description, and a 48dp
            // minimum keeps the touch target usable.
            Text(
                text = stringResource(2131821127),
                modifier = Modifier
                    .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
                    .semantics { contentDescription = context.getString(2131821127) }
                    .clip(CircleShape)
                    .clickable {
                        // Both updates use the weekStart captured in this composition. Offset -1
                        // and weekStart minus one week therefore point at the same Monday, which
                        // becomes the new selection.
                        weekOffset -= 1
                        selectedDate = weekStart.minusWeeks(1).toString()
                    }
                    .padding(10.dp),
                color = getPrimaryColor(),
                fontSize = 18.sp
            )
            Text(
                text = formatMonthYear(selectedLocalDate),
                color = getPrimaryColor(),
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = stringResource(2131821125),
                modifier = Modifier
                    .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
                    .semantics { contentDescription = context.getString(2131821125) }
                    .clip(CircleShape)
                    .clickable {
                        // Mirrors the previous arrow: the selection jumps to the Monday of the
                        // next week, not to the same weekday.
                        weekOffset += 1
                        selectedDate = weekStart.plusWeeks(1).toString()
                    }
                    .padding(10.dp),
                color = getPrimaryColor(),
                fontSize = 18.sp
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                // The title uses a fixed string only for the real current date; any other day,
                // including past and future ones, shows its weekday name.
                val dayTitle = if (selectedDate == today.toString()) {
                    stringResource(2131820693)
                } else {
                    // Java gives lower-case Spanish day names, so the first character is
                    // upper-cased for the title. For example, "miércoles" becomes "Miércoles".
                    selectedLocalDate.dayOfWeek.getDisplayName(TextStyle.FULL, Locale("es", "AR"))
                        .replaceFirstChar { it.uppercase() }
                }
                Text(
                    text = dayTitle,
                    color = getPrimaryColor(),
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = stringResource(
                        2131820695,
                        selectedLocalDate.dayOfMonth,
                        selectedLocalDate.month.getDisplayName(TextStyle.FULL, Locale("es", "AR"))
                    ),
                    color = getPrimaryColor().copy(alpha = 0.65f),
                    fontSize = 13.sp
                )
            }
            Text(
                text = stringResource(2131820689),
                modifier = Modifier
                    .heightIn(min = 48.dp)
                    .clickable(onClick = onExit)
                    .padding(12.dp),
                color = getPrimaryColor(),
                fontSize = 13.sp
            )
        }
        Spacer(modifier = Modifier.height(14.dp))
        // Vertical spacing only matters when there is more than one row, which happens only on
        // narrow layouts.
        Column(verticalArrangement = Arrangement.spacedBy(if (narrow) 5.dp else 0.dp)) {
            // Narrow screens split the week into rows of four days
            val weekRows = if (narrow) weekDays.chunked(4) else listOf(weekDays)
            for (row in weekRows) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    for (day in row) {
                        val dayKey = day.toString()
                        // Selection is by date string. After switching weeks with the arrows, the
                        // new Monday is already selected; tapping any cell replaces it.
                        val isSelected = dayKey == selectedDate
                        val dayLabel = stringResource(
                            2131820615,
                            day.dayOfWeek.getDisplayName(TextStyle.FULL, esAr),
                            day.dayOfMonth
                        )
                        // Clip comes before background so the highlight follows the rounded
                        // corners. Equal weights split the row width evenly between the cells and
                        // any trailing spacers.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .heightIn(min = 48.dp)
                                .clip(RoundedCornerShape(14.dp))
                                .background(if (isSelected) HIGHLIGHT_COLOR else CardBackground)
                                .clickable { selectedDate = dayKey }
                                .semantics { contentDescription = dayLabel }
                                .padding(vertical = 9.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = day.dayOfWeek.getDisplayName(TextStyle.NARROW, esAr).uppercase(),
                                color = getPrimaryColor(),
                                fontSize = 10.sp
                            )
                            Text(
                                text = day.dayOfMonth.toString(),
                                color = getPrimaryColor(),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                    // Pads short rows with empty weighted cells so all cells stay the same width.
                    // With chunks of 4 and 3 the second row gets one spacer; in the single 7-day
                    // row, 4 - 7 is negative and repeat adds nothing.
                    repeat(4 - row.size) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // With no calorie goal, the ring's accessibility text falls back to the same message shown
        // for an incomplete profile instead of a consumed-versus-goal phrase.
        val calorieSummary = if (goals.calories > 0) {
            stringResource(2131820687, calories, goals.calories)
        } else {
            stringResource(2131821014)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(22.dp))
                .background(CardBackground)
                .padding(17.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(110.dp)
                    .semantics { contentDescription = calorieSummary },
                contentAlignment = Alignment.Center
            ) {
                // Two arcs share the stroke width: a faint full circle as the track, and a
                // foreground arc drawn only when there is a positive goal.
                Canvas(modifier = Modifier.fillMaxSize()) {
                    val strokeWidth = 10.dp.toPx()
                    drawArc(
                        color = HIGHLIGHT_COLOR.copy(alpha = 0.2f),
                        startAngle = -90f,
                        sweepAngle = 360f,
                        useCenter = false,
                        style = Stroke(width = strokeWidth)
                    )
                    if (goals.calories > 0) {
                        // The division is safe because goals.calories > 0 here. For example, 1500
                        // of 2000 gives 0.75 and a 270 degree sweep; 2600 of 2000 is clamped to a
                        // full circle.
                        val progress = (calories.toFloat() / goals.calories).coerceIn(0f, 1f)
                        drawArc(
                            color = HIGHLIGHT_COLOR,
                            startAngle = -90f,
                            sweepAngle = 360f * progress,
                            useCenter = false,
                            style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
                        )
                    }
                }
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = calories.toString(),
                        color = getPrimaryColor(),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = if (goals.calories > 0) {
                            stringResource(2131820781, goals.calories)
                        } else {
                            stringResource(2131821115)
                        },
                        color = getPrimaryColor().copy(alpha = 0.67f),
                        fontSize = 9.sp
                    )
                }
            }
            Spacer(modifier = Modifier.width(16.dp))
            // The macro column takes the width left after the fixed 110dp ring and the spacer.
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    ThemedIcon(2131230871, Modifier.size(20.dp))
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = stringResource(2131820690),
                        color = getPrimaryColor(),
                        fontSize = if (narrow) 13.sp else 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Clip,
                        softWrap = false,
                        maxLines = 1
                    )
                }
                // Each row gets truncated grams and an Int goal; ProgressRow handles a zero goal
                // on its own.
                ProgressRow(stringResource(2131820912), proteinGrams, goals.protein, 2131230894)
                ProgressRow(stringResource(2131820881), carbsGrams, goals.carbs, 2131230892)
                ProgressRow(stringResource(2131820889), fatGrams, goals.fat, 2131230893)
            }
        }
        // Shown below the summary card as a separate hint whenever the profile check fails, even
        // if some goals are non-zero.
        if (!profile.isProfileValid()) {
            Text(
                text = stringResource(2131821014),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp),
                color = getPrimaryColor().copy(alpha = 0.72f),
                fontSize = 12.sp
            )
        }
        // A gap exists only when the tip is enabled, the protein goal is positive, the consumed
        // protein is finite and at least one whole gram is missing.
        val proteinGap: Int? = if (showStoreTip) {
            if (goals.protein > 0 && protein.isFinite()) {
                // Truncation decides the cut-off. A goal of 120 with 95.6 eaten gives 24, while a
                // shortfall of 0.7 truncates to 0 and hides the card.
                val gap = (goals.protein - protein).toInt()
                if (gap <= 0) null else gap
            } else {
                null
            }
        } else {
            null
        }
        if (proteinGap != null) {
            // The card is placed right under the summary card and passes along the store callback
            // unchanged.
            TipCard(proteinGap, onStoreClick)
        }
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(18.dp))
                .background(CardBackground)
                .padding(horizontal = 16.dp, vertical = 13.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                ThemedIcon(2131230922, Modifier.size(22.dp))
                Spacer(modifier = Modifier.width(8.dp))
                Column {
                    Text(
                        text = stringResource(2131820694),
                        color = getPrimaryColor(),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Text(
                        text = stringResource(2131821120, water),
                        color = getPrimaryColor().copy(alpha = 0.68f),
                        fontSize = 12.sp
                    )
                }
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                ActionLabelButton(stringResource(2131821121)) {
                    // The new count is sent to the caller along with the date; the value shown
                    // here changes only when the repository flow emits again.
                    onWaterChange(selectedDate, water + 1)
                }
                ActionLabelButton(stringResource(2131821122)) {
                    // The lower bound keeps the count from going below zero. Pressing minus at 0
                    // still calls onWaterChange with 0.
                    onWaterChange(selectedDate, (water - 1).coerceAtLeast(0))
                }
            }
        }
        // Reports how many days of the shown week have water recorded, taken from the history map
        // rather than today's counter.
        Text(
            text = stringResource(2131821123, waterDays),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 5.dp),
            color = getPrimaryColor().copy(alpha = 0.68f),
            fontSize = 11.sp
        )
        Spacer(modifier = Modifier.height(15.dp))
        Text(
            text = stringResource(2131820691),
            color = getPrimaryColor(),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        // The illustration appears only when the selected day has no meals at all, in addition to
        // the per-type empty messages below.
        if (mealsOfDay.isEmpty()) {
            ThemedImage(
                2131230927,
                2131230928,
                Modifier
                    .fillMaxWidth()
                    .height(132.dp)
                    .padding(vertical = 4.dp)
            )
        }
        Spacer(modifier = Modifier.height(6.dp))
        // Both this header and each meal card's add action only open the same method sheet; none
        // of them passes a meal type along.
        SectionHeader(stringResource(2131820872)) { showMethodSheet = true }
        Spacer(modifier = Modifier.height(8.dp))
        // One card is always shown for every meal type, even when empty, so the layout has the
        // same shape every day.
        for (type in MealType.entries) {
            val mealsOfType = mealsOfDay.filter { it.type == type }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 9.dp)
                    .clip(RoundedCornerShape(18.dp))
                    .background(CardBackground)
                    .padding(15.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        ThemedIcon(getMealIconRes(type), Modifier.size(22.dp))
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = stringResource(type.titleRes),
                            color = getPrimaryColor(),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    Text(
                        text = stringResource(2131820872),
                        modifier = Modifier
                            .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
                            .clip(CircleShape)
                            .clickable { showMethodSheet = true }
                            .padding(horizontal = 10.dp, vertical = 8.dp),
                        color = getPrimaryColor(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                if (mealsOfType.isEmpty()) {
                    Text(
                        text = stringResource(2131820888),
                        modifier = Modifier.padding(top = 8.dp),
                        color = getPrimaryColor().copy(alpha = 0.6f),
                        fontSize = 12.sp
                    )
                }
                // Each meal row opens the editor from either its text column or its edit label;
                // deleting always goes through the confirmation dialog.
                for (meal in mealsOfType) {
                    Spacer(modifier = Modifier.height(9.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .clickable { onEdit(meal) }
                        ) {
                            Text(
                                text = meal.name,
                                color = getPrimaryColor(),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium
                            )
                            val mealCalories = meal.calories
                            // A null calorie value switches to a "no nutrition info" message. When
                            // calories exist, any missing macro is shown as 0 instead of hiding
                            // the line.
                            val nutritionText = if (mealCalories == null) {
                                stringResource(2131820890)
                            } else {
                                stringResource(
                                    2131820933,
                                    mealCalories.toInt(),
                                    meal.protein?.toInt() ?: 0,
                                    meal.carbs?.toInt() ?: 0,
                                    meal.fat?.toInt() ?: 0
                                )
                            }
                            Text(
                                text = nutritionText,
                                color = getPrimaryColor().copy(alpha = 0.67f),
                                fontSize = 10.sp
                            )
                        }
                        Text(
                            text = stringResource(2131820887),
                            modifier = Modifier
                                .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
                                .clickable { onEdit(meal) }
                                .padding(8.dp),
                            color = getPrimaryColor(),
                            fontSize = 11.sp
                        )
                        // Only marks the meal for deletion. onDelete runs from the dialog's
                        // confirm button, so a dismissal never deletes.
                        Text(
                            text = stringResource(2131820883),
                            modifier = Modifier
                                .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
                                .clickable { mealToDelete = meal }
                                .padding(8.dp),
                            color = getPrimaryColor(),
                            fontSize = 11.sp
                        )
                    }
                }
            }
        }
        // Without a suggestion, the fallback message is chosen in this order: no meals logged,
        // then some meals missing nutrition data, then the generic incomplete-profile text.
        val suggestion = suggestedCalories(totals, goals)
        // context.getString is used here instead of stringResource because the result is picked
        // inside an Elvis expression; both read the same resources.
        val suggestionText = suggestion?.let { context.getString(2131820952, it.toInt()) }
            ?: context.getString(
                if (totals.mealCount == 0) 2131820950
                else if (totals.incompleteCount > 0) 2131820890
                else 2131821014
            )
        Text(
            text = stringResource(2131820951),
            color = getPrimaryColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = suggestionText,
            modifier = Modifier.padding(top = 4.dp),
            color = getPrimaryColor().copy(alpha = 0.72f),
            fontSize = 12.sp
        )
        Spacer(modifier = Modifier.height(10.dp))
        Text(
            text = stringResource(2131820949),
            color = getPrimaryColor(),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )
        // Repeats the truncated macro grams from the summary card in a single formatted line.
        Text(
            text = stringResource(2131820688, proteinGrams, carbsGrams, fatGrams),
            modifier = Modifier.padding(top = 4.dp),
            color = getPrimaryColor().copy(alpha = 0.7f),
            fontSize = 12.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        SectionHeader(stringResource(2131820956), onFeatures)
        Spacer(modifier = Modifier.height(20.dp))
    }
    if (showMethodSheet) {
        // The sheet is closed before the selection is routed. "recipes" ignores the date, "foods"
        // gets the selected date, and any other key goes to onMethod together with that date.
        ToggleableCard(
            onDismiss = { showMethodSheet = false },
            onSelect = { method ->
                showMethodSheet = false
                when (method) {
                    "recipes" -> onRecipes()
                    "foods" -> onListFoods(selectedDate)
                    else -> onMethod(method, selectedDate)
                }
            }
        )
    }
    // A local copy lets the dialog lambdas use a non-null meal even after the state is cleared.
    val pendingDelete = mealToDelete
    if (pendingDelete != null) {
        // Confirm deletes the captured meal and then clears the state; tapping outside and cancel
        // only clear it. Both the title and the confirm button reuse the delete label.
        AlertDialog(
            onDismissRequest = { mealToDelete = null },
            confirmButton = {
                TextButton(onClick = {
                    onDelete(pendingDelete)
                    mealToDelete = null
                }) {
                    Text(stringResource(2131820883))
                }
            },
            dismissButton = {
                TextButton(onClick = { mealToDelete = null }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(stringResource(2131820883)) },
            text = { Text(pendingDelete.name) }
        )
    }
}

/**
 * Pill-shaped text button on the accent colour, with a 48dp minimum height so small labels still
 * have a usable touch target.
 */
@Composable
fun ActionLabelButton(label: String, onClick: () -> Unit) {
    Text(
        text = label,
        modifier = Modifier
            .heightIn(min = 48.dp)
            .clip(CircleShape)
            .background(HIGHLIGHT_COLOR)
            .clickable(onClick = onClick)
            .padding(horizontal = 11.dp, vertical = 9.dp),
        color = TextPrimary,
        fontSize = 11.sp,
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * One macro line: an icon and label, a value-against-goal text, and a thin bar filled in
 * proportion to the value.
 */
@Composable
fun ProgressRow(
    label: String,
    value: Int,
    goal: Int,
    iconRes: Int
) {
    Column(modifier = Modifier.padding(top = 7.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                ThemedIcon(iconRes, Modifier.size(16.dp))
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = label,
                    color = TextPrimary.copy(alpha = 0.72f),
                    fontSize = 10.sp
                )
            }
            // A goal of zero or less shows a "no goal" text instead of "value / goal", avoiding a
            // meaningless ratio.
            val progressText = if (goal > 0) {
                stringResource(2131820871, value, goal)
            } else {
                stringResource(2131821115)
            }
            Text(
                text = progressText,
                color = TextPrimary.copy(alpha = 0.72f),
                fontSize = 10.sp
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(top = 4.dp)
                .height(5.dp)
                .clip(CircleShape)
                .background(TextPrimary.copy(alpha = 0.13f))
        ) {
            // The fill fraction is value / goal clamped to 0..1, so 45 of 60 fills 75% and
            // overshooting stays at 100%. A zero goal gives zero width and avoids dividing by
            // zero.
            Box(
                modifier = Modifier
                    .fillMaxWidth(if (goal > 0) (value.toFloat() / goal).coerceIn(0f, 1f) else 0f)
                    .fillMaxHeight()
                    .background(TextPrimary)
            )
        }
    }
}

/**
 * Shows the protein-gap message and a store action. Each text can be overridden from a bundled
 * JSON resource and otherwise comes from string resources.
 */
@Composable
fun TipCard(proteinGap: Int, onClick: () -> Unit) {
    val context = LocalContext.current
    // Optional copy overrides bundled as a raw JSON resource
    val overrides = remember(context) {
        runCatching {
            val json = context.resources.openRawResource(2131755009).bufferedReader().use { it.readText() }
            JSONObject(json)
        }.getOrNull()
    }
    // optString returns an empty string for a missing key, which the blank check turns into the
    // resource fallback. The literal %1$d placeholder is replaced by the gap, so a template with
    // 24 reads "24" in its place.
    val message = overrides?.optString("brecha_proteina")
        ?.takeIf { !it.isBlank() }
        ?.replace("%1\$d", proteinGap.toString())
        ?: stringResource(2131821104, proteinGap)
    // Same rule as the message: a missing or blank action text falls back to the resource string.
    val action = overrides?.optString("abrir_tienda")
        ?.takeIf { !it.isBlank() }
        ?: stringResource(2131821103)
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(top = 10.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(CardBackground)
            .padding(14.dp)
    ) {
        Text(
            text = message,
            color = TextPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
        // The action text is itself the button, with a 48dp minimum height; onClick is the store
        // callback from the screen.
        Text(
            text = action,
            modifier = Modifier
                .heightIn(min = 48.dp)
                .clip(CircleShape)
                .clickable(onClick = onClick)
                .padding(horizontal = 10.dp, vertical = 14.dp),
            color = TextPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Single accessor for the text colour used across the screen; it currently returns TextPrimary.
 */
fun getPrimaryColor(): Color = TextPrimary

/**
 * Maps by enum position rather than by name, so reordering MealType entries changes which icon
 * each type gets. A fifth entry throws when its card is drawn.
 */
fun getMealIconRes(meal: MealType): Int =
    when (meal.ordinal) {
        0 -> 2131230898
        1 -> 2131230900
        2 -> 2131230901
        3 -> 2131230899
        else -> throw NoWhenBranchMatchedException()
    }

/**
 * Counts consecutive calendar days with at least one meal, ending at today or yesterday. Duplicate
 * dates collapse in the set, and unparsable dates are dropped rather than failing.
 */
fun countStreakDays(meals: List<MealRecord>, today: LocalDate): Int {
    val distinctDates = meals.mapNotNull {
        runCatching { LocalDate.parse(it.date) }.getOrNull()
    }.toSet()
    // A streak still counts when today has no meals yet
    val cursor = if (today in distinctDates) today else today.minusDays(1)
    // Walks backward day by day until a date has no meals. With meals today, yesterday and three
    // days ago the result is 2; with none today but meals yesterday and the day before it is also
    // 2; with none on either day it is 0.
    return generateSequence(cursor) { it.minusDays(1) }.takeWhile { it in distinctDates }.count()
}
