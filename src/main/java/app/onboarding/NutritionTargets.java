/*
 * Immutable value holding four integer nutrition targets (calories, protein, carbs and fat). Two
 * instances are equal only when all four match, and the hash mixes all four.
 */
package app.onboarding;

import hashing.Hashing;

public final class NutritionTargets {
    public final int carbs;
    public final int calories;
    public final int fat;
    public final int protein;

    /**
     * Parameters are ordered calories, protein, carbs, fat, which is not the field declaration
     * order. Positional callers must follow this order, or two macros could be swapped with no
     * compile error.
     */
    public NutritionTargets(
        int calories,
        int protein,
        int carbs,
        int fat
    ) {
        this.calories = calories;
        this.protein = protein;
        this.carbs = carbs;
        this.fat = fat;
    }

    public final int getCalories() {
        return calories;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NutritionTargets)) return false;
        NutritionTargets other = (NutritionTargets) obj;
        if (this.calories != other.calories) return false;
        if (this.protein != other.protein) return false;
        if (this.carbs != other.carbs) return false;
        if (this.fat != other.fat) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from calories times 31. It then folds in protein and then carbs through
        // Hashing.combine with multiplier 31, and adds fat last.
        int result = Integer.hashCode(calories) * 31;
        result = Hashing.combine(protein, result, 31);
        result = Hashing.combine(carbs, result, 31);
        return Integer.hashCode(fat) + result;
    }

    @Override
    public final String toString() {
        return "NutritionTargets(calories=" + calories + ", protein=" + protein + ", carbs=" + carbs + ", fat=" + fat + ")";
    }
}
