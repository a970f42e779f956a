/*
 * Maps the minified A.T_2 to Compose foundation layout: a is a row child's equal weight.
 */
package A;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

public final class T_2 {
    private T_2() {
    }

    public static Modifier a() {
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
    }
}
