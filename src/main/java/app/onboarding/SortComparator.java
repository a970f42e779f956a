/*
 * One comparator serves several lists, with mode choosing the element type and key: ProgressPoint,
 * PlanEntry or MealRecord days, the MealRecord slot ordinal, LocalPost createdAt, and fields of
 * a Pair (its first) and an image label (its confidence). Both keys are handed to compareValues.
 */
package app.onboarding;

import com.google.mlkit.vision.label.ImageLabel;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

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
                return ComparisonsKt.compareValues(((ProgressPoint) o2).getDay(), ((ProgressPoint) o).getDay());
            case 1:
                return ComparisonsKt.compareValues(((PlanEntry) o).getDay(), ((PlanEntry) o2).getDay());
            case 2:
                return ComparisonsKt.compareValues(((ProgressPoint) o).getDay(), ((ProgressPoint) o2).getDay());
            case 3:
                return ComparisonsKt.compareValues((Comparable) ((kotlin.Pair) o2).getFirst(), (Comparable) ((kotlin.Pair) o).getFirst());
            case 4:
                return ComparisonsKt.compareValues(((ImageLabel) o2).getConfidence(), ((ImageLabel) o).getConfidence());
            case 5:
                return ComparisonsKt.compareValues(((MealRecord) o).getSlot().ordinal(), ((MealRecord) o2).getSlot().ordinal());
            case 6:
                return ComparisonsKt.compareValues(((LocalPost) o2).getCreatedAt(), ((LocalPost) o).getCreatedAt());
            case 7:
                return ComparisonsKt.compareValues(((MealRecord) o).getDay(), ((MealRecord) o2).getDay());
            default:
                return ComparisonsKt.compareValues(((ProgressPoint) o).getDay(), ((ProgressPoint) o2).getDay());
        }
    }
}
