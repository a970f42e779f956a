/*
 * Maps the minified s0.c_2 to Compose's saveable state: o is rememberSaveable (inputs, saver,
 * init), called with the saver and key left to their defaults.
 */
package s0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import kotlin.jvm.functions.Function0;

public final class c_2 {
    private c_2() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object o(Object[] inputs, Saver saver, Function0 init, Composer composer, int changed, int mask) {
        return RememberSaveableKt.rememberSaveable(inputs, init, composer, changed);
    }
}
