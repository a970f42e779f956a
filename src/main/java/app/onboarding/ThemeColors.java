/*
 * Picks app colours from one shared darkMode flag, which starts false. Each getter reads the flag
 * on every call, so later changes to the flag show up in the results.
 */
package app.onboarding;

public abstract class ThemeColors {

    public static final androidx.compose.runtime.MutableState<Boolean> darkMode = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());

    public static long getBackground() {
        if (isDarkMode()) {
            return i0.K_2.d(4280626216L);
        }
        return i0.u_2.b(i0.K_2.d(4290903922L), 0.14F);
    }

    public static boolean isDarkMode() {
        return (Boolean)darkMode.getValue();
    }

    public static long getForeground() {
        return i0.K_2.d(isDarkMode() ? 4294967295L : 4279704601L);
    }

    /**
     * Uses the same two constants as getForeground, swapped.
     */
    public static long getInverseForeground() {
        return i0.K_2.d(isDarkMode() ? 4279704601L : 4294967295L);
    }
}
