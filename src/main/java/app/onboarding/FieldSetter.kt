/*
 * Routes edited text to one view model property, chosen by the fixed index given at construction.
 * The text is either assigned directly or, for index 4, parsed as a spoken phrase.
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
            0 -> vm.description = value
            1 -> vm.calories = value
            2 -> vm.protein = value
            3 -> vm.carbs = value
            4 -> parseSearchQuery(vm, value)
            5 -> vm.brand.value = value
            6 -> vm.portionText = value
            7 -> vm.protein = value
            8 -> vm.barcode = value
            9 -> vm.fat = value
            10 -> vm.sugar = value
            11 -> vm.fiber = value
            12 -> vm.salt = value
            13 -> vm.saturatedFat = value
            14 -> vm.gramsText = value
            15 -> vm.quantity = value
            16 -> vm.unit = value
            17 -> vm.weight = value
            else -> vm.volume = value
        }
    }
}
