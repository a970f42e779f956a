/*
 * The social composer's publish button: a non-blank draft is published through the social
 * repository, the feed reloaded, the draft cleared, the composer closed and the success dialog
 * shown, as SocialScreen's dialog does.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScreenLambda(
    private val scope: CoroutineScope,
    private val draft: MutableState<String>,
    private val showComposer: MutableState<Boolean>,
    private val showPublished: MutableState<Boolean>,
    private val posts: SnapshotStateList<SocialPost>,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val text = draft.value.trim()
        if (text.isNotEmpty()) {
            scope.launch {
                SocialRepository.Default.publish(context, text)
                posts.clear()
                posts.addAll(SocialRepository.Default.loadPosts(context))
                draft.value = ""
                showComposer.value = false
                showPublished.value = true
            }
        }
    }
}
