/*
 * The profile screen's sections and ranges, and its reads and writes of the club store: the plan,
 * the progress entries, the meal reminder (scheduled through WorkManager) and the store
 * suggestions switch, with the last storage error as its message.
 */
package app.onboarding

import android.content.Context
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

enum class ProfileSection { PLAN, PROGRESS, DATA, SETTINGS }

enum class ProgressRange { WEEK, MONTH, ALL }

@Suppress("UNCHECKED_CAST")
object ProfileSettingsStore {
    fun planHistoryFlow(context: Context) = StagedFlowTransform(context.clubStore.data, 2) as Flow<List<PlanEntry>>

    fun progressFlow(context: Context) = StagedFlowTransform(context.clubStore.data, 4) as Flow<List<ClubProgress>>

    fun reminderFlow(context: Context) = StagedFlowTransform(context.clubStore.data, 7) as Flow<Triple<Boolean, Int, Int>>

    fun optionFlow(context: Context) = StagedFlowTransform(context.clubStore.data, 8) as Flow<Boolean>

    val message: StateFlow<String?> get() = MealJsonParser.errorSink

    suspend fun setReminder(context: Context, enabled: Boolean, hour: Int, minute: Int) =
        saveReminder(context, enabled, hour, minute) {}

    @Suppress("UNCHECKED_CAST")
    suspend fun setOptionEnabled(context: Context, enabled: Boolean) =
        MealJsonParser.runAndReport(context, SetEnabledCoroutine(enabled, null) as suspend (MutablePreferences) -> Unit)
}

object ClubLocalStore {
    suspend fun update(context: Context, block: suspend (MutablePreferences) -> Unit) = MealJsonParser.runAndReport(context, block)
}

/** The weights as a line across the chart, lowest at the bottom, in the order given. */
fun DrawScope.drawProgressLine(points: List<Pair<String, Double>>) {
    val low = points.minOf { it.second }
    val span = (points.maxOf { it.second } - low).takeIf { it > 0.0 } ?: 1.0
    val step = if (points.size > 1) size.width / (points.size - 1) else 0f
    val path = Path()
    points.forEachIndexed { i, (_, weight) ->
        val y = size.height - ((weight - low) / span).toFloat() * size.height
        if (i == 0) path.moveTo(0f, y) else path.lineTo(i * step, y)
    }
    drawPath(path, snContent, style = Stroke(width = 3f))
    if (points.size == 1) drawCircle(snContent, 5f, androidx.compose.ui.geometry.Offset(0f, size.height / 2))
}

/**
 * Opens the app's document [index] (0 terms, 1 privacy), checked as openProductsPage checks the
 * store link: an https address on the store's host.
 */
fun Context.openDocument(index: Int) {
    val uri = android.net.Uri.parse(getString(if (index == 0) R.string.document_terms_url else R.string.document_privacy_url))
    val host = uri.host ?: ""
    if (uri.scheme == "https" && (host == "tienda.example" || host.endsWith(".tienda.example", ignoreCase = true))) {
        runCatching { startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, uri)) }
    }
}
