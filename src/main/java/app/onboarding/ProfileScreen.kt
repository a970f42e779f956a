/*
 * Renders a profile screen with four sections (plan, progress, personal data and settings), plus
 * the small composables and parsing helpers it uses. Reminder, option, progress and message values
 * are collected from ProfileSettingsStore flows as Compose state. Two repositories are loaded once
 * before any section content is shown. Form fields are kept as saveable strings keyed on the
 * incoming profile, parsed back into a ClubProfile on every recomposition, and handed to the
 * caller through callbacks instead of being persisted here. Settings toggles write straight to the
 * store on a composition-scoped coroutine, and the new values come back through the same flows.
 */
package app.onboarding

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import java.util.Locale

/**
 * Highlight colour for the selected section tab, the selected range and the selected option, and
 * the fixed background of PrimaryButton.
 */
val SECTION_COLOR = Color(0xFFC1FF72)
val DEFAULT_FLAGS = 0

/**
 * Stateless towards the profile: edits leave through onSaveProfile, onProgress and onSaved, and
 * the caller decides what to persist. showProgress hides the back button and the section tabs, so
 * the screen stays on whatever section it opened with.
 */
@Composable
fun ProfileContent(
    profile: ClubProfile,
    planRepository: ClubRepository,
    progresoRepository: ClubRepository,
    onSaveProfile: (ClubProfile) -> Unit,
    onProgress: (ClubProgress) -> Unit,
    onBack: () -> Unit,
    onSaved: () -> Unit = {},
    onPremium: () -> Unit,
    onOpenDocument: (Int) -> Unit,
    onOpenSettings: () -> Unit,
    showProgress: Boolean = false,
    showSettings: Boolean = false
) {
    // The initial section is picked once and then restored from saved state, so later changes to
    // showSettings or showProgress do not move the user. If both flags are true, SETTINGS wins
    // because it is checked first.
    var section by rememberSaveable {
        mutableStateOf(
            if (showSettings) ProfileSection.SETTINGS
            else if (showProgress) ProfileSection.PROGRESS
            else ProfileSection.PLAN
        )
    }
    val context = LocalContext.current
    // Coroutines launched here are tied to this composition and are cancelled when the screen
    // leaves it, including pending store writes.
    val scope = rememberCoroutineScope()

    ProfileSettingsStore.planHistoryFlow(context).collectAsState(initial = emptyList())
    // The list stays empty until the store's first emission, so the progress section briefly shows
    // its empty state.
    val entries by ProfileSettingsStore.progressFlow(context).collectAsState(initial = emptyList())
    // The Triple holds the enabled flag and two numbers that the "%02d:%02d" formatting below
    // shows as a time; until the store emits, reminders read as off at 20:00.
    val reminder by ProfileSettingsStore.reminderFlow(context).collectAsState(initial = Triple(false, 20, 0))
    // collectAsState needs no initial value here, so the store exposes this as a StateFlow. It is
    // shown only when statusMessage is null.
    val storeMessage by ProfileSettingsStore.message.collectAsState()
    // Reads as enabled until the stored value arrives.
    val optionEnabled by ProfileSettingsStore.optionFlow(context).collectAsState(initial = true)

    // Gates all section content behind LoadingState until both repositories have loaded.
    var loaded by remember { mutableStateOf(false) }
    // Keyed on context, so the loads run once for each context, one after the other. loaded
    // becomes true only after both suspend calls return.
    LaunchedEffect(context) {
        planRepository.load(context)
        progresoRepository.load(context)
        loaded = true
    }

    var planKey by rememberSaveable { mutableStateOf("") }
    // Runs on first composition and again each time planKey changes, passing the current key to
    // the plan repository.
    LaunchedEffect(planKey) {
        planRepository.refresh(context, planKey)
    }

    // Each field is keyed on its profile value. When the caller passes a profile with a different
    // age, the saved text is dropped and re-created from it (age 30 becomes "30"); otherwise
    // in-progress edits survive recreation.
    var age by rememberSaveable(profile.age) { mutableStateOf(profile.age.toString()) }
    var height by rememberSaveable(profile.heightCm) { mutableStateOf(profile.heightCm.toString()) }
    var weight by rememberSaveable(profile.weightKg) { mutableStateOf(profile.weightKg.toString()) }
    var sex by rememberSaveable(profile.sex) { mutableStateOf(profile.sex) }
    var activity by rememberSaveable(profile.activity) { mutableStateOf(profile.activity) }
    var goal by rememberSaveable(profile.goal) { mutableStateOf(profile.goal) }
    // A null target becomes an empty string, which parsePositiveInt turns back into null when the
    // profile is rebuilt.
    var targetCalories by rememberSaveable(profile.targetCalories) { mutableStateOf(profile.targetCalories?.toString() ?: "") }
    var targetProtein by rememberSaveable(profile.targetProtein) { mutableStateOf(profile.targetProtein?.toString() ?: "") }
    var targetCarbs by rememberSaveable(profile.targetCarbs) { mutableStateOf(profile.targetCarbs?.toString() ?: "") }
    var targetFat by rememberSaveable(profile.targetFat) { mutableStateOf(profile.targetFat?.toString() ?: "") }

    // Text of the weight being logged. It is cleared only after a successful parse and submit.
    var newWeight by rememberSaveable { mutableStateOf("") }
    rememberSaveable { mutableStateOf("") }
    rememberSaveable { mutableStateOf("") }
    rememberSaveable { mutableStateOf("") }
    var range by rememberSaveable { mutableStateOf(ProgressRange.WEEK) }

    // Held with plain remember, so it is lost on recreation. When set, it takes priority over the
    // store message.
    var statusMessage by remember { mutableStateOf<String?>(null) }

    // Changes only the enabled flag and writes back the two time values currently held in
    // reminder.
    val setReminder: (Boolean) -> Unit = { enabled ->
        scope.launch {
            ProfileSettingsStore.setReminder(context, enabled, reminder.second, reminder.third)
        }
    }
    // The result callback stores the granted flag as the reminder state, so a denied permission
    // saves the reminder as off.
    val notificationLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        setReminder(granted)
    }
    // Notifications need a runtime permission from Android 13 on
    val requestReminder: (Boolean) -> Unit = { enabled ->
        if (enabled && Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            // The permission prompt appears only when turning the reminder on, on API 33 or later,
            // without the permission already granted. Turning it off always goes straight to the
            // store.
            notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            setReminder(enabled)
        }
    }

    // Recomputed on every recomposition, so date filtering follows the device date. previousOrSame
    // gives today on a Monday and two days back on a Wednesday; weekDays runs from that Monday
    // through the following Sunday.
    val today = LocalDate.now()
    val monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
    val weekDays = (0..6).map { monday.plusDays(it.toLong()) }
    calculateMacroTargets(profile)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 14.dp)
    ) {
        // Hidden in progress-only mode, where the screen is reached without this back action.
        if (!showProgress) {
            Text(
                text = stringResource(2131820700),
                modifier = Modifier
                    .heightIn(min = 48.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onBack)
                    .padding(horizontal = 10.dp, vertical = 12.dp),
                color = screenTextColor(),
                fontSize = 14.sp
            )
        }
        Spacer(Modifier.height(8.dp))
        // The title follows the selected section and updates when a tab is tapped.
        val titleRes = when (section) {
            ProfileSection.PLAN -> 2131820961
            ProfileSection.PROGRESS -> 2131821038
            ProfileSection.DATA -> 2131821022
            ProfileSection.SETTINGS -> 2131821070
        }
        Text(
            text = stringResource(titleRes),
            color = screenTextColor(),
            fontSize = 28.sp,
            fontWeight = FontWeight.Black
        )
        if (!showProgress) {
            Spacer(Modifier.height(14.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                // One tab per enum entry, in declaration order. weight(1f) gives every tab an
                // equal share of the row width.
                ProfileSection.entries.forEach { option ->
                    Text(
                        text = sectionLabel(option, context),
                        modifier = Modifier
                            .weight(1f)
                            .heightIn(min = 48.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(if (section == option) SECTION_COLOR else surfaceColor())
                            .clickable { section = option }
                            .padding(vertical = 12.dp),
                        color = screenTextColor(),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        Spacer(Modifier.height(18.dp))
        // A local status message takes priority over the shared store message; the banner shows
        // only when one of them is non-null.
        val notice = statusMessage ?: storeMessage
        if (notice != null) {
            Text(
                text = notice,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(surfaceColor(), RoundedCornerShape(12.dp))
                    .padding(12.dp),
                color = screenTextColor(),
                fontSize = 12.sp
            )
        }
        // Nothing below is composed until both repository loads finish.
        if (!loaded) {
            LoadingState()
        } else {
            when (section) {
                ProfileSection.PLAN -> {
                    LockedCard(stringResource(2131820981), onPremium)
                }

                ProfileSection.PROGRESS -> {
                    Text(
                        text = stringResource(2131821031),
                        color = screenTextColor(),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = stringResource(2131821035),
                        color = screenTextColor().copy(alpha = 0.7f),
                        fontSize = 11.sp
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(6.dp)
                    ) {
                        // One equal-width chip per range. Tapping a chip changes range, and that
                        // re-runs the filtering below on the next recomposition.
                        ProgressRange.entries.forEach { option ->
                            Text(
                                text = rangeLabel(option, context),
                                modifier = Modifier
                                    .weight(1f)
                                    .heightIn(min = 48.dp)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(if (range == option) SECTION_COLOR else surfaceColor())
                                    .clickable { range = option }
                                    .padding(vertical = 14.dp),
                                color = screenTextColor(),
                                fontSize = 11.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                    // Sets the span as a count of days that includes today. WEEK gives fromDate =
                    // today minus 6, seven dates in all. MONTH gives today minus 29.
                    val days = when (range) {
                        ProgressRange.WEEK -> 7L
                        ProgressRange.MONTH -> 30L
                        ProgressRange.ALL -> Long.MAX_VALUE
                    }
                    // ALL uses LocalDate.MIN directly because minusDays(Long.MAX_VALUE - 1) would
                    // fall outside the LocalDate range.
                    val fromDate = if (days == Long.MAX_VALUE) LocalDate.MIN else today.minusDays(days - 1L)
                    val visibleEntries = ArrayList<ClubProgress>()
                    for (entry in entries) {
                        // Entries with an unreadable date are left out
                        val inRange = runCatching {
                            // Entries dated after today are excluded as well as those before
                            // fromDate. Both ends are inclusive.
                            !LocalDate.parse(entry.date).isBefore(fromDate) && !LocalDate.parse(entry.date).isAfter(today)
                        }.getOrDefault(false)
                        if (inRange) {
                            visibleEntries.add(entry)
                        }
                    }
                    Spacer(Modifier.height(10.dp))
                    // Only entries with a weight become chart points, each pairing the date string
                    // with its value, in the same order as entries.
                    val chartPoints = visibleEntries.mapNotNullTo(ArrayList()) { entry ->
                        entry.weight?.let { entry.date to it }
                    }
                    ProgressChart(chartPoints, stringResource(2131821041))
                    Text(
                        text = stringResource(2131821074),
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 48.dp)
                            .clip(CircleShape)
                            .clickable { ActionRunner(2, context, visibleEntries)() }
                            .padding(vertical = 14.dp),
                        color = screenTextColor(),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                    LockedCard(stringResource(2131820979), onPremium)
                    Spacer(Modifier.height(14.dp))
                    LabeledField(stringResource(2131821041), newWeight, { newWeight = it })
                    Text(
                        text = stringResource(2131821039),
                        modifier = Modifier.padding(vertical = 8.dp),
                        color = screenTextColor().copy(alpha = 0.65f),
                        fontSize = 11.sp
                    )
                    // Unparsable input does nothing and the text stays in place for correction. A
                    // valid value is recorded under today's ISO date and also clears any local
                    // status message.
                    PrimaryButton(stringResource(2131821037)) {
                        val value = parseWeight(newWeight)
                        if (value != null) {
                            onProgress(ClubProgress(today.toString(), value))
                            newWeight = ""
                            statusMessage = null
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                    // The illustration and hint appear when no entry falls in the range, even
                    // though the chart above shows its own empty message.
                    if (visibleEntries.isEmpty()) {
                        ThemedImage(2131230933, 2131230934, Modifier.fillMaxWidth().height(150.dp))
                        Text(
                            text = stringResource(2131821026),
                            modifier = Modifier.fillMaxWidth(),
                            color = screenTextColor().copy(alpha = 0.68f),
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                    // The dates parsed as ISO values above, so with four-digit years, descending
                    // string order is newest first. Entries without a weight show a fallback text
                    // instead of a number.
                    for (entry in visibleEntries.sortedByDescending { it.date }) {
                        val weightText = entry.weight?.let { context.getString(2131821043, it) }
                            ?: context.getString(2131820945)
                        Text(
                            text = context.getString(2131821042, entry.date, weightText),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp),
                            color = screenTextColor(),
                            fontSize = 12.sp
                        )
                    }
                }

                ProfileSection.DATA -> {
                    Text(
                        text = stringResource(2131820990),
                        color = screenTextColor().copy(alpha = 0.7f),
                        fontSize = 12.sp
                    )
                    LabeledField(stringResource(2131820984), age, { age = it }, KeyboardType.Number)
                    LabeledField(stringResource(2131820989), height, { height = it }, KeyboardType.Number)
                    LabeledField(stringResource(2131821023), weight, { weight = it }, KeyboardType.Decimal)
                    // The highlight appears only when sex equals one of the option labels exactly.
                    // A tap stores the label text itself as the new value.
                    OptionSelector(
                        stringResource(2131821016),
                        listOf(stringResource(2131821073), stringResource(2131821072)),
                        sex,
                        { sex = it }
                    )
                    OptionSelector(
                        stringResource(2131820983),
                        listOf(stringResource(2131820592), stringResource(2131820593), stringResource(2131820591)),
                        activity,
                        { activity = it }
                    )
                    // goal is held as the text of profile.goal and is converted back through
                    // goalFromLabel when the profile is rebuilt below.
                    OptionSelector(
                        stringResource(2131820988),
                        listOf(stringResource(2131820772), stringResource(2131820773), stringResource(2131820771)),
                        goal,
                        { goal = it }
                    )
                    Text(
                        text = stringResource(2131821021),
                        modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
                        color = screenTextColor().copy(alpha = 0.7f),
                        fontSize = 12.sp
                    )
                    LabeledField(stringResource(2131821017), targetCalories, { targetCalories = it }, KeyboardType.Number)
                    LabeledField(stringResource(2131821020), targetProtein, { targetProtein = it }, KeyboardType.Number)
                    LabeledField(stringResource(2131821018), targetCarbs, { targetCarbs = it }, KeyboardType.Number)
                    LabeledField(stringResource(2131821019), targetFat, { targetFat = it }, KeyboardType.Number)
                    // Rebuilt on every recomposition from the current text. Unparsable age, height
                    // or weight become 0, and blank, non-numeric or non-positive targets become
                    // null.
                    val edited = ClubProfile(
                        age.toIntOrNull() ?: 0,
                        parseAge(height) ?: 0,
                        parseWeight(weight) ?: 0.0,
                        sex,
                        activity,
                        normalizeGoal(goal),
                        parsePositiveInt(targetCalories),
                        parsePositiveInt(targetProtein),
                        parsePositiveInt(targetCarbs),
                        parsePositiveInt(targetFat)
                    )
                    // The summary card is recalculated live from the unsaved edits, so it changes
                    // as the user types.
                    val targets = calculateMacroTargets(edited)
                    // Blank targets pass, and any other text must be a whole number in range; for
                    // example, calories "700" fail and "800" pass. "0" fails every check because
                    // each range starts at 1 or above, even though parsePositiveInt would treat it
                    // as no target.
                    val targetsValid = isBlankOrInRange(targetCalories, 800..10000) &&
                        isBlankOrInRange(targetProtein, 1..1000) &&
                        isBlankOrInRange(targetCarbs, 1..1500) &&
                        isBlankOrInRange(targetFat, 1..500)
                    val summaryTitle = stringResource(2131820987)
                    // Zero or fewer calculated calories means there is not enough data, so
                    // fallback texts replace the number and the macro note.
                    val summaryValue = if (targets.calories > 0) {
                        targets.calories.toString() + " kcal"
                    } else {
                        stringResource(2131821115)
                    }
                    val summaryNote = if (targets.calories > 0) {
                        stringResource(2131820986, targets.protein, targets.carbs, targets.fat)
                    } else {
                        stringResource(2131821014)
                    }
                    InfoCard(summaryTitle, summaryValue, summaryNote)
                    // When any target is invalid, the tap does nothing and gives no message.
                    // onSaved runs only after onSaveProfile has received the edited profile.
                    PrimaryButton(stringResource(2131821015)) {
                        if (targetsValid) {
                            onSaveProfile(edited)
                            onSaved()
                        }
                    }
                }

                ProfileSection.SETTINGS -> {
                    InfoCard(stringResource(2131821061), stringResource(2131821056), stringResource(2131821055))
                    InfoCard(stringResource(2131821068), stringResource(2131821069), stringResource(2131821067))
                    // Both the row and its switch go through requestReminder. The row passes the
                    // opposite of the last collected state, so the permission path applies either
                    // way.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 56.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(surfaceColor())
                            .clickable { requestReminder(!reminder.first) }
                            .padding(8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Switch(
                            checked = reminder.first,
                            onCheckedChange = { requestReminder(it) }
                        )
                        Column(modifier = Modifier.padding(start = 8.dp)) {
                            Text(
                                text = stringResource(2131821062),
                                color = screenTextColor(),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                            // Locale.ROOT keeps the digits ASCII in every locale; the stored pair
                            // 20 and 0 shows as "20:00".
                            val reminderText = if (reminder.first) {
                                stringResource(
                                    2131821064,
                                    String.format(Locale.ROOT, "%02d:%02d", reminder.second, reminder.third)
                                )
                            } else {
                                stringResource(2131821063)
                            }
                            Text(
                                text = reminderText,
                                color = screenTextColor().copy(alpha = 0.7f),
                                fontSize = 12.sp
                            )
                        }
                    }
                    Text(
                        text = stringResource(2131821066),
                        modifier = Modifier.padding(top = 10.dp),
                        color = screenTextColor().copy(alpha = 0.67f),
                        fontSize = 11.sp
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 56.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(surfaceColor())
                            .clickable {
                                // Writes the opposite of the last collected value. The switch
                                // reflects the change only once the store emits it back through
                                // optionFlow.
                                scope.launch { ProfileSettingsStore.setOptionEnabled(context, !optionEnabled) }
                            }
                            .padding(8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Switch(
                            checked = optionEnabled,
                            onCheckedChange = { enabled ->
                                scope.launch { ProfileSettingsStore.setOptionEnabled(context, enabled) }
                            }
                        )
                        Text(
                            text = stringResource(2131821106),
                            modifier = Modifier.padding(start = 8.dp),
                            color = screenTextColor(),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                    Text(
                        text = stringResource(2131821105),
                        modifier = Modifier.padding(start = 12.dp, top = 4.dp),
                        color = screenTextColor().copy(alpha = 0.68f),
                        fontSize = 11.sp
                    )
                    Text(
                        text = stringResource(2131821103),
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 48.dp)
                            .clip(CircleShape)
                            .clickable(onClick = onOpenSettings)
                            .padding(14.dp),
                        color = screenTextColor(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    InfoCard(stringResource(2131821054), stringResource(2131821071), stringResource(2131821053))
                    InfoCard(stringResource(2131821059), stringResource(2131821060), stringResource(2131821058))
                    // The two document links pass fixed indexes 0 and 1; the caller maps each
                    // index to what it opens.
                    Text(
                        text = stringResource(2131820784),
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 48.dp)
                            .clickable { onOpenDocument(0) }
                            .padding(12.dp),
                        color = screenTextColor(),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    Text(
                        text = stringResource(2131820785),
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 48.dp)
                            .clickable { onOpenDocument(1) }
                            .padding(12.dp),
                        color = screenTextColor(),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Stateless single-line field: it shows value and reports every keystroke to onValueChange, so the
 * caller owns the text. keyboardType only chooses the soft keyboard layout and does not restrict
 * the characters entered.
 */
@Composable
@JvmName("LabeledField")
fun LabeledField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    keyboardType: KeyboardType = KeyboardType.Decimal
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 9.dp)
    ) {
        Text(
            text = label,
            color = textColor(),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
        // The first padding sits outside the clip and background, so it leaves a gap under the
        // label. The last padding is the inset inside the filled field.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .padding(top = 5.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(surfaceColor())
                .padding(12.dp),
            textStyle = TextStyle(color = textColor(), fontSize = 14.sp),
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            singleLine = true
        )
    }
}

/**
 * Three stacked texts on a rounded surface card, with the value emphasised between a dimmed title
 * and a dimmed note.
 */
@Composable
fun InfoCard(title: String, value: String, note: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(surfaceColor())
            .padding(15.dp)
    ) {
        Text(
            text = title,
            color = textColor().copy(alpha = 0.7f),
            fontSize = 12.sp
        )
        Text(
            text = value,
            modifier = Modifier.padding(top = 4.dp),
            color = textColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = note,
            modifier = Modifier.padding(top = 4.dp),
            color = textColor().copy(alpha = 0.7f),
            fontSize = 11.sp
        )
    }
}

/**
 * Emits the label and the option row as siblings straight into the caller's layout, so vertical
 * stacking depends on being called inside a Column. Options are matched to selected by exact
 * string equality.
 */
@Composable
fun OptionSelector(label: String, options: List<String>, selected: String, onSelect: (String) -> Unit) {
    Text(
        text = label,
        modifier = Modifier.padding(top = 8.dp, bottom = 5.dp),
        color = textColor(),
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(5.dp)
    ) {
        for (option in options) {
            Text(
                text = option,
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 48.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(if (option == selected) SECTION_COLOR else surfaceColor())
                    .clickable { onSelect(option) }
                    .padding(vertical = 11.dp),
                color = textColor(),
                fontSize = 10.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Card with the given title after a fixed prefix and a full-width unlock action that calls
 * onUnlock.
 */
@Composable
fun LockedCard(title: String, onUnlock: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(surfaceColor())
            .padding(15.dp)
    ) {
        // The prefix and its two spaces are joined in front of the title on every composition.
        Text(
            text = "\ud83d\udd12  " + title,
            color = textColor(),
            fontSize = 13.sp
        )
        Text(
            text = stringResource(2131820980),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .clip(CircleShape)
                .clickable(onClick = onUnlock)
                .padding(vertical = 14.dp),
            color = textColor(),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Full-width pill that is always drawn with SECTION_COLOR. It has no disabled state, so callers
 * validate inside onClick.
 */
@Composable
fun PrimaryButton(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clip(CircleShape)
            .background(SECTION_COLOR)
            .clickable(onClick = onClick)
            .padding(vertical = 15.dp),
        color = textColor(),
        fontSize = 14.sp,
        fontWeight = FontWeight.ExtraBold,
        textAlign = TextAlign.Center
    )
}

/**
 * The accessibility description is built from the title and the number of points, because the
 * drawn line itself has no text. An empty list shows a message instead of the Canvas, so
 * drawProgressLine always receives at least one point, in the order given.
 */
@Composable
fun ProgressChart(points: ArrayList<Pair<String, Double>>, title: String) {
    val description = stringResource(2131821024, title, points.size)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(surfaceColor())
            .padding(14.dp)
    ) {
        Text(
            text = title,
            color = textColor(),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )
        if (points.isEmpty()) {
            Text(
                text = stringResource(2131821032),
                modifier = Modifier.padding(vertical = 22.dp),
                color = textColor().copy(alpha = 0.6f),
                fontSize = 11.sp
            )
        } else {
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(130.dp)
                    .padding(top = 12.dp)
                    .semantics { contentDescription = description }
            ) {
                drawProgressLine(points)
            }
        }
    }
}

/**
 * Delegates to textColor, so screen-level texts and the shared helper composables use the same
 * colour.
 */
fun screenTextColor(): Color = textColor()

/**
 * Returns null for blank, non-integer or non-positive text; for example, " 12 " gives 12, while
 * "0", "-5" and "1.5" all give null.
 */
fun parsePositiveInt(value: String): Int? {
    val trimmed = value.trim()
    if (trimmed.isBlank()) {
        return null
    }
    val number = trimmed.toIntOrNull()
    return if (number != null && number > 0) number else null
}

/**
 * Not a composable, so it resolves the label through the given Context instead of stringResource.
 */
fun sectionLabel(section: ProfileSection, context: Context): String {
    val res = when (section) {
        ProfileSection.PLAN -> 2131820724
        ProfileSection.PROGRESS -> 2131820726
        ProfileSection.DATA -> 2131820725
        ProfileSection.SETTINGS -> 2131820727
    }
    return context.getString(res)
}

/**
 * Same lookup pattern as sectionLabel, with one string per progress range.
 */
fun rangeLabel(range: ProgressRange, context: Context): String {
    val res = when (range) {
        ProgressRange.WEEK -> 2131821036
        ProgressRange.MONTH -> 2131821034
        ProgressRange.ALL -> 2131821033
    }
    return context.getString(res)
}

// A blank value counts as valid; otherwise it must be a whole number inside the range
fun isBlankOrInRange(value: String, range: IntRange): Boolean {
    if (value.isBlank()) {
        return true
    }
    // Text that is not a whole number, such as "1.5" or "12a", fails at once. Both ends of the
    // range are inclusive, so 10000 passes for 800..10000.
    val number = value.toIntOrNull() ?: return false
    return number in range
}
