/*
 * The suspend function whose resumption state ConfirmContinuation holds: a value's text, or null
 * for no value.
 */
@file:JvmName("Checkout")

package app.onboarding

@Suppress("RedundantSuspendModifier")
suspend fun toStringOrNull(value: Any?): String? = value?.toString()
