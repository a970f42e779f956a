/*
 * Composable lambda that calls FoodTypeLabel again with the captured LocalFood, modifier chain and
 * timestamp. It uses the composer supplied at call time.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ValueSaveHandler implements Function2<Object, Object, Object> {
    public final LocalFood profile;

    public final Modifier store;

    public final long timestamp;

    /**
     * The trailing int parameter is accepted but never stored or read.
     */
    public ValueSaveHandler(LocalFood profile, Modifier store, long timestamp, int unused) {
        this.profile = profile;
        this.store = store;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        // The changed flags come from the constant 57, not from the incoming changed argument,
        // which invoke never reads.
        int flags = RecomposeScopeImplKt.updateChangedFlags(57);
        FoodLogScreenKt.FoodSourceLabel(this.profile, this.store, this.timestamp, composer2, flags);
        return kotlin.Unit.INSTANCE;
    }
}
