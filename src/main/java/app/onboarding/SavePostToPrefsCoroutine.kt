/*
 * Saves a new post to shared preferences first, then mirrors it in the in-memory list and UI
 * flags.
 */
package app.onboarding

import android.content.Context
import androidx.compose.runtime.MutableState
import org.json.JSONArray
import org.json.JSONObject

// Appends the post to the locally stored posts and updates the UI state with the result.
suspend fun savePostToPrefsCoroutine(
    context: Context,
    postText: String,
    posts: MutableList<LocalPost>,
    draftState: MutableState<String>,
    sendingState: MutableState<Boolean>,
    failedState: MutableState<Boolean>,
) {
    // Loads the stored posts, appends the trimmed text with the current time, rewrites the whole
    // list as a JSON array and commits synchronously; an exception or a false commit yields false.
    val newPost = LocalPost(postText.trim(), System.currentTimeMillis())
    val fakeCtx = try {
        val current = ClubRepository().loadSocialPosts(context).toMutableList()
        current.add(newPost)
        val serialized = JSONArray()
        current.forEach { post: LocalPost ->
            serialized.put(JSONObject().put("text", post.text).put("createdAt", post.createdAt))
        }
        context.getSharedPreferences("club_social_local", 0)
            .edit()
            .putString("posts", serialized.toString())
            .commit()
    } catch (_: Throwable) {
        false
    }
    if (fakeCtx) {
        // The in-memory copy goes first and is the stored post.
        posts.add(0, newPost)
        draftState.value = ""
    } else {
        // On failure the draft keeps its value.
        failedState.value = true
    }
    sendingState.value = false
}
