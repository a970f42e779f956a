/*
 * Draws a centred, padded column with an image on top and a localized message below it.
 */
package app.onboarding

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * messageRes must be a string resource id and is resolved during composition; the other two ids
 * are passed on unchanged to IconImage.
 */
@Composable
fun ResultLayout(imageRes: Int, iconRes: Int, @StringRes messageRes: Int) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(18.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image area always spans the full width and is fixed at 140dp high, whatever its
        // content.
        ThemedImage(
            imageRes,
            iconRes,
            Modifier.fillMaxWidth().height(140.dp),
        )
        // The message uses the button content colour at 75% opacity, with 8dp of space above it.
        Text(
            text = stringResource(messageRes),
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            color = ButtonColorTokens.contentColor.copy(alpha = 0.75f),
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp,
        )
    }
}
