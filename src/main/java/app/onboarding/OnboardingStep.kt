/*
 * Holds one onboarding step: its title, choices, and info and multi-select flags.
 */
package app.onboarding

internal data class OnboardingText(
    val title: String,
    val options: List<String> = emptyList(),
    val info: Boolean = false,
    val multiple: Boolean = false,
)
