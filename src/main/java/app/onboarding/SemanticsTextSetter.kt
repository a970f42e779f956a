/*
 * A semantics block that sets the node's testTag to the given text. Every branch assigns the same
 * tag, so the result does not depend on mode.
 */
package app.onboarding

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

class SemanticsTextSetter(
    private val text: String,
    private val mode: Int
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (mode) {
            0 -> receiver.testTag = text
            1 -> receiver.testTag = text
            2 -> receiver.testTag = text
            3 -> receiver.testTag = text
            4 -> receiver.testTag = text
            else -> receiver.testTag = text
        }
    }
}
