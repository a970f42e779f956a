/*
 * Semantics block that sets an accessibility content description from a string resource, using the
 * block text when isBlock is true and the plain help text otherwise.
 */
package app.onboarding

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class HelpTextSemantics(
    private val ctx: Context,
    private val isBlock: Boolean
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        val descId = if (isBlock) R.string.cd_help_block else R.string.cd_help_text
        semanticsPropertyReceiver.contentDescription = ctx.getString(descId)
    }
}
