/*
 * Immutable value holding calories, protein, carbs and fat, with value-based equality, hashing and
 * a readable toString.
 */
package app.onboarding;

public final class FoodNutrients {
    public final double calories;
    public final double carbs;
    public final double fat;
    public final double protein;

    /**
     * Constructor order is calories, protein, carbs, fat.
     */
    /** The recipes screen's name for the calories. */
    public final double getKcal() {
        return calories;
    }

    public FoodNutrients(double d, double d2, double d3, double d4) {
        this.calories = d;
        this.protein = d2;
        this.carbs = d3;
        this.fat = d4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FoodNutrients)) {
            return false;
        }
        FoodNutrients foodNutrients = (FoodNutrients) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with hashCode.
        return Double.compare(this.calories, foodNutrients.calories) == 0 && Double.compare(this.protein, foodNutrients.protein) == 0 && Double.compare(this.carbs, foodNutrients.carbs) == 0 && Double.compare(this.fat, foodNutrients.fat) == 0;
    }

    @Override
    public final int hashCode() {
        // Fields combine in calories, protein, carbs, fat order. Each prior sum is multiplied by
        // 31 before the next hash is added.
        return Double.hashCode(this.fat) + ((Double.hashCode(this.carbs) + ((Double.hashCode(this.protein) + (Double.hashCode(this.calories) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "FoodNutrients(calories=" + this.calories + ", protein=" + this.protein + ", carbs=" + this.carbs + ", fat=" + this.fat + ")";
    }
}
