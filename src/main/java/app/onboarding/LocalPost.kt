/*
 * Holds a post's text and its createdAt value, compared by both as a data class.
 */
package app.onboarding

data class LocalPost(val text: String, val createdAt: Long)
