/*
 * Maps the minified x2.i_2 to the Kotlin comparisons: e is compareValues.
 */
package x2;

import kotlin.comparisons.ComparisonsKt;

public final class i_2 {
    private i_2() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int e(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
