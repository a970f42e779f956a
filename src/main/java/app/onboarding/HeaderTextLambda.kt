/*
 * Returns a composable lambda rather than drawing directly. The title and subtitle resource ids
 * are only resolved when that lambda runs inside a composition, so it must be invoked from
 * composable code.
 */
package app.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Title and subtitle, given as string resource ids, stacked in a padded column.
 */
fun headerTextLambda(titleRes: Int, subtitleRes: Int): @Composable () -> Unit = {
    Column(modifier = Modifier.padding(16.dp)) {
        // The title uses the theme text color at full strength and semibold weight to stand above
        // the subtitle.
        Text(
            text = stringResource(titleRes),
            color = textColor(),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        // The 8dp gap separates the two lines.
        Spacer(Modifier.height(8.dp))
        // At 72% alpha the subtitle is dimmer. A 19sp line height on 13sp text spaces out a
        // subtitle that wraps.
        Text(
            text = stringResource(subtitleRes),
            color = textColor().copy(alpha = 0.72f),
            fontSize = 13.sp,
            lineHeight = 19.sp
        )
    }
}
