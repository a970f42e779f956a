/*
 * Holds one logged meal (id, description, input method, optional photo path, day, meal slot,
 * portion text and optional nutrient values) with value equality over every field.
 */
package app.onboarding

class MealRecord(
    val mealId: String,
    val description: String,
    val method: InputMethod,
    val photoPath: String?,
    val day: String,
    val slot: MealType,
    val portion: String,
    val calories: Double?,
    val protein: Double?,
    val carbs: Double?,
    val fat: Double?,
) {
    // The names the planner reads.
    val date: String get() = day
    val type: MealType get() = slot
    val name: String get() = description
    val id: String get() = mealId
    val via: InputMethod get() = method

    /**
     * Equal only when all eleven fields match. The nutrient fields are compared as boxed Doubles,
     * so NaN equals NaN while 0.0 and -0.0 count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MealRecord) {
            return false
        }
        if (this.mealId != other.mealId) {
            return false
        }
        if (this.description != other.description) {
            return false
        }
        if (this.method != other.method) {
            return false
        }
        if (this.photoPath != other.photoPath) {
            return false
        }
        if (this.day != other.day) {
            return false
        }
        if (this.slot != other.slot) {
            return false
        }
        if (this.portion != other.portion) {
            return false
        }
        if ((this.calories as Any?) != other.calories) {
            return false
        }
        if ((this.protein as Any?) != other.protein) {
            return false
        }
        if ((this.carbs as Any?) != other.carbs) {
            return false
        }
        if ((this.fat as Any?) != other.fat) {
            return false
        }
        return true
    }

    /**
     * A 31-multiplier chain over the same fields as equals, adding 0 for each null, so equal
     * records always produce the same hash.
     */
    override fun hashCode(): Int =
        (((((((((mealId.hashCode() * 31 + description.hashCode()) * 31 + method.hashCode()) * 31
            + (photoPath?.hashCode() ?: 0)) * 31 + day.hashCode()) * 31 + slot.hashCode()) * 31
            + portion.hashCode()) * 31 + (calories?.hashCode() ?: 0)) * 31
            + (protein?.hashCode() ?: 0)) * 31 + (carbs?.hashCode() ?: 0)) * 31 + (fat?.hashCode() ?: 0)

    /**
     * Prints mealId under the label id; the other fields keep their names.
     */
    override fun toString(): String =
        "MealRecord(id=$mealId, description=$description, method=$method, photoPath=$photoPath, day=$day, slot=$slot, portion=$portion, calories=$calories, protein=$protein, carbs=$carbs, fat=$fat)"
}
