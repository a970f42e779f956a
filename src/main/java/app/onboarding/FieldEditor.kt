/*
 * A text-change callback: it copies one detected voice row with the new text and passes the index,
 * the copy and the catalog results to updateDetectedItem.
 */
package app.onboarding

// Variant 0 edits the detected item's name (its query), any other variant its query.
internal class FieldEditor(
    private val state: FoodLogFormState,
    private val index: Int,
    private val item: VoiceFoodRowState,
    private val items: List<LocalFood>,
    private val variant: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (variant) {
            0 -> updateDetectedItem(state, index, item.copy(query = value), items)
            else -> updateDetectedItem(state, index, item.copy(query = value), items)
        }
    }
}
