/*
 * One comparator serves several lists, with mode choosing the element type and key: ProgressPoint,
 * PlanEntry or MealRecord days, the MealRecord slot ordinal, LocalPost createdAt, and fields of
 * a Pair (its first) and an image label (its confidence). Both keys are handed to x2.i_2.e.
 */
package app.onboarding;

import com.google.mlkit.vision.label.ImageLabel;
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
                return x2.i_2.e(((ProgressPoint) o2).getDay(), ((ProgressPoint) o).getDay());
            case 1:
                return x2.i_2.e(((PlanEntry) o).getDay(), ((PlanEntry) o2).getDay());
            case 2:
                return x2.i_2.e(((ProgressPoint) o).getDay(), ((ProgressPoint) o2).getDay());
            case 3:
                return x2.i_2.e((Comparable) ((kotlin.Pair) o2).getFirst(), (Comparable) ((kotlin.Pair) o).getFirst());
            case 4:
                return x2.i_2.e(((ImageLabel) o2).getConfidence(), ((ImageLabel) o).getConfidence());
            case 5:
                return x2.i_2.e(((MealRecord) o).getSlot().ordinal(), ((MealRecord) o2).getSlot().ordinal());
            case 6:
                return x2.i_2.e(((LocalPost) o2).getCreatedAt(), ((LocalPost) o).getCreatedAt());
            case 7:
                return x2.i_2.e(((MealRecord) o).getDay(), ((MealRecord) o2).getDay());
            default:
                return x2.i_2.e(((ProgressPoint) o).getDay(), ((ProgressPoint) o2).getDay());
        }
    }
}
