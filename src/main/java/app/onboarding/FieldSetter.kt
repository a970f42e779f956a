/*
 * Routes edited text to one view model property, chosen by the fixed index given at construction.
 * The text is either assigned directly or passed through the view model's change handler or
 * applyVoicePhrase.
 */
package app.onboarding

/* Copies the text a field hands back into the matching value of the view model. */
class FieldSetter(
    private val vm: LoginViewModel,
    private val index: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Any index outside 0..17, negative ones included, falls through to the volume handler.
        when (index) {
            0 -> vm.name = value
            1 -> vm.onCaloriesChange(value)
            2 -> vm.onProteinChange(value)
            3 -> vm.onCarbsChange(value)
            4 -> applyVoicePhrase(vm, value)
            5 -> vm.brand.value = value
            6 -> vm.portion = value
            7 -> vm.onProteinChange(value)
            8 -> vm.barcodeInput = value
            9 -> vm.onFatChange(value)
            10 -> vm.sugar = value
            11 -> vm.fiber = value
            12 -> vm.salt = value
            13 -> vm.saturatedFat = value
            14 -> vm.servingGrams = value
            15 -> vm.onQuantityChange(value)
            16 -> vm.onUnitChange(value)
            17 -> vm.onWeightChange(value)
            else -> vm.onVolumeChange(value)
        }
    }
}
