/*
 * Holds one chat message's text and whether the user sent it.
 */
package app.onboarding

data class CoachChatMessage(
    val text: String,
    val fromUser: Boolean,
)
