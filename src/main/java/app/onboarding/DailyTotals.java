/*
 * Holds one day's nutrition sums and meal counts as an immutable value with field-by-field
 * equality, hashing and a text form.
 */
package app.onboarding;

public final class DailyTotals {
    public final double calories;
    public final double protein;
    public final double carbs;
    public final double fat;
    public final int mealCount;
    public final int incompleteCount;

    public DailyTotals(double calories, double protein, double carbs, double fat, int mealCount, int incompleteCount) {
        this.calories = calories;
        this.protein = protein;
        this.carbs = carbs;
        this.fat = fat;
        this.mealCount = mealCount;
        this.incompleteCount = incompleteCount;
    }

    public final double getCalories() {
        return calories;
    }

    public final double getCarbs() {
        return carbs;
    }

    public final double getFat() {
        return fat;
    }

    public final int getIncompleteCount() {
        return incompleteCount;
    }

    public final int getMealCount() {
        return mealCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DailyTotals)) {
            return false;
        }
        DailyTotals dailyTotals = (DailyTotals) o;
        double calories = dailyTotals.calories;
        // The doubles are compared with Double.compare instead of ==, so two NaN totals count as
        // equal while 0.0 and -0.0 do not. This matches Double.hashCode, which also separates 0.0
        // from -0.0.
        if (Double.compare(this.calories, calories) != 0) {
            return false;
        }
        if (Double.compare(protein, dailyTotals.protein) != 0) {
            return false;
        }
        if (Double.compare(carbs, dailyTotals.carbs) != 0) {
            return false;
        }
        if (Double.compare(fat, dailyTotals.fat) != 0) {
            return false;
        }
        if (mealCount != dailyTotals.mealCount) {
            return false;
        }
        return incompleteCount == dailyTotals.incompleteCount;
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in declaration order with a multiplier of 31, so equal numbers
        // held in different fields usually give different hashes. The mealCount step is passed to
        // hashing.Hashing.combine along with the running hash and 31.
        int result = Double.hashCode(calories) * 31;
        result = (Double.hashCode(protein) + result) * 31;

        result = (Double.hashCode(carbs) + result) * 31;
        result = (Double.hashCode(fat) + result) * 31;

        result = hashing.Hashing.combine(mealCount, result, 31);
        return Integer.hashCode(incompleteCount) + result;
    }

    /**
     * Lists all six fields in declaration order, with the doubles in Java's default text form.
     */
    public final String toString() {
        return "DailyTotals(calories=" + calories + ", protein=" + protein + ", carbs=" + carbs + ", fat=" + fat + ", mealCount=" + mealCount + ", incompleteCount=" + incompleteCount + ")";
    }
}
