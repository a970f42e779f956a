/*
 * The social feed's posts, kept on the device by ClubRepository and savePostToPrefsCoroutine.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.mutableStateOf

typealias SocialPost = LocalPost

class SocialRepository {
    fun loadPosts(context: Context): List<SocialPost> = ClubRepository().loadSocialPosts(context)

    suspend fun publish(context: Context, text: String) {
        savePostToPrefsCoroutine(context, text, mutableListOf(), mutableStateOf(text), mutableStateOf(true), mutableStateOf(false))
    }

    companion object {
        val Default = SocialRepository()
    }
}
