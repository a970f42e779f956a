/*
 * One comparator serves several lists, with mode choosing the element type and key: WeightEntry,
 * PlanEntry or MealRecord days, the MealRecord slot ordinal, LocalPost createdAt, and fields of
 * f5.i_2 and N4.a_2. Both keys are handed to x2.i_2.e.
 */
package app.onboarding;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object o, Object o2) {
        // Cases 0, 3, 4 and 6 pass the second object's key first, the opposite argument order from
        // cases 1, 2, 5, 7 and default. Case 2 and default are identical. A mode used with the
        // wrong element type throws ClassCastException.
        switch (mode) {
            case 0:
                return x2.i_2.e(((WeightEntry) o2).day, ((WeightEntry) o).day);
            case 1:
                return x2.i_2.e(((PlanEntry) o).day, ((PlanEntry) o2).day);
            case 2:
                return x2.i_2.e(((WeightEntry) o).day, ((WeightEntry) o2).day);
            case 3:
                return x2.i_2.e((Comparable) ((f5.i_2) o2).a, (Comparable) ((f5.i_2) o).a);
            case 4:
                return x2.i_2.e(((N4.a_2) o2).b, ((N4.a_2) o).b);
            case 5:
                return x2.i_2.e(((MealRecord) o).slot.ordinal(), ((MealRecord) o2).slot.ordinal());
            case 6:
                return x2.i_2.e(((LocalPost) o2).createdAt, ((LocalPost) o).createdAt);
            case 7:
                return x2.i_2.e(((MealRecord) o).day, ((MealRecord) o2).day);
            default:
                return x2.i_2.e(((WeightEntry) o).day, ((WeightEntry) o2).day);
        }
    }
}
