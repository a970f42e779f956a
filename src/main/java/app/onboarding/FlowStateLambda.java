/*
 * Builds a new state holder with the structural equality policy each time it is invoked. Variant
 * 0 starts the holder at false, and any other variant starts it at an empty set.
 */
package app.onboarding;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.collections.EmptySet;

public final class FlowStateLambda implements Function0 {
    public final int variant;

    public FlowStateLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return SnapshotStateKt.mutableStateOf(
                        Boolean.FALSE,
                        SnapshotStateKt.structuralEqualityPolicy()
                );
            default:
                return SnapshotStateKt.mutableStateOf(
                        EmptySet.INSTANCE,
                        SnapshotStateKt.structuralEqualityPolicy()
                );
        }
    }
}
