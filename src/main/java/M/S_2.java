/*
 * Maps the minified M.S_2 to material3 buttons, in their compiled form: b is Button, d
 * OutlinedButton and e TextButton (with the default interaction source; e also with the default
 * border and padding).
 */
package M;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Static-only forwarders to ButtonKt; content must be a Function3 or its cast throws
 * ClassCastException.
 */
public final class S_2 {
    private S_2() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void b(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation, BorderStroke border, PaddingValues padding, Object content, Composer composer, int changed, int mask) {
        // In a default mask bit n marks the nth parameter, counted from 0, as defaulted, and the
        // OR keeps whatever bits the caller set. 256 is bit 8, the interaction source, so the null
        // passed there is replaced by the default.
        ButtonKt.Button(onClick, modifier, enabled, shape, colors, elevation, border, padding, null, (Function3) content, composer, changed, mask | 256);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void d(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation, BorderStroke border, Object content, Composer composer, int changed, int mask) {
        // 384 = 128 + 256 sets bits 7 and 8, so both nulls, the content padding and the
        // interaction source, take their defaults.
        ButtonKt.OutlinedButton(onClick, modifier, enabled, shape, colors, elevation, border, null, null, (Function3) content, composer, changed, mask | 384);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void e(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors, ButtonElevation elevation, Object content, Composer composer, int changed, int mask) {
        // 448 = 64 + 128 + 256 adds bit 6, the border, to those same two, so all three nulls are
        // defaulted.
        ButtonKt.TextButton(onClick, modifier, enabled, shape, colors, elevation, null, null, null, (Function3) content, composer, changed, mask | 448);
    }
}
