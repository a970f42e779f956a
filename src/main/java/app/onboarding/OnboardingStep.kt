/*
 * Holds one onboarding step: its title, choices, and info and multi-select flags.
 */
package app.onboarding

data class OnboardingText(
    val title: String,
    val options: List<String> = emptyList(),
    val info: Boolean = false,
    val multiple: Boolean = false,
) {
    /** The compiled default-argument form: mask bit 4 leaves info false and bit 8 multiple. */
    constructor(title: String, mask: Int, options: List<String>?) :
        this(title, options ?: emptyList(), mask and 4 == 0, mask and 8 == 0)

    val multiSelect get() = multiple
    val hasContinueButton get() = info
}
