/*
 * Draws a circular calorie progress ring: a faint full-circle track first, then a solid arc whose
 * sweep is logged calories over the calorie target, both starting at twelve o'clock. Both classes
 * are function objects, so they can be passed straight to drawing and semantics modifiers. The
 * semantics one describes only the logged amount.
 */
package app.onboarding

import android.content.Context
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import kotlin.math.max

class ProgressRingPainter(
    private val logged: Int,
    private val targets: NutritionTargets,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val strokeWidth = 13.dp.toPx()
            drawArc(
                color = snContent.copy(alpha = 0.12f),
                startAngle = -90f,
                sweepAngle = 360f,
                useCenter = false,
                style = Stroke(strokeWidth, cap = StrokeCap.Round)
            )
            // max(..., 1) keeps a zero target from dividing by zero, and coerceIn keeps overshoot
            // at a full ring: 2500 logged against 2000 gives 1.25, clamped to 1.0, so 360 degrees.
            val ratio = (logged.toFloat() / max(targets.calories, 1))
                .coerceIn(0f, 1f)
            drawArc(
                color = snContent,
                startAngle = -90f,
                sweepAngle = 360f * ratio,
                useCenter = false,
                style = Stroke(strokeWidth, cap = StrokeCap.Round)
            )
        }
    }
}

class ProgressRingSemantics(
    private val logged: Int,
    private val context: Context,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = context.getString(2131821107, logged)
    }
}
