/*
 * Maps the minified e2.t_2 to Compose UI: h clips a modifier to a shape.
 */
package e2

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object t_2 {
    fun h(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
}
