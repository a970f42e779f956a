/*
 * A text-change callback: it copies one detected voice row with the new text and passes the index,
 * the copy and the full row list to updateDetectedItem.
 */
package app.onboarding

// Variant 0 edits the detected item's name, any other variant its query.
internal class FieldEditor(
    private val state: FormState,
    private val index: Int,
    private val item: VoiceFoodRowState,
    private val items: List<VoiceFoodRowState>,
    private val variant: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (variant) {
            0 -> updateDetectedItem(state, index, item.copy(name = value), items)
            else -> updateDetectedItem(state, index, item.copy(query = value), items)
        }
    }
}
