/*
 * Creates a mutable int state seeded with stepCount, clamped to the range 0 to the number of
 * questions. For example, -2 starts at 0, and a count above the question total starts at that
 * total.
 */
package app.onboarding;

import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import androidx.compose.runtime.SnapshotIntStateKt;

public final class ProgressCountSupplier implements Function0 {
    public final int stepCount;

    public ProgressCountSupplier(int stepCount) {
        this.stepCount = stepCount;
    }

    @Override
    public final Object invoke() {
        int coerced = RangesKt.coerceIn(stepCount, 0, CollectionsKt.count(OnboardingScreenKt.questions));
        return SnapshotIntStateKt.mutableIntStateOf(coerced);
    }
}
