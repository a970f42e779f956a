/*
 * Composable lambda that calls FoodTypeLabel again with the captured LocalFood, modifier chain and
 * timestamp. It uses the composer supplied at call time.
 */
package app.onboarding;

import core.UnitValue;
import functions.SuspendFunction2;
import runtime.ComposeContext;
import runtime.ComposerUtils;
import ui.ModifierChain;

public final class ValueSaveHandler implements SuspendFunction2 {
    public final LocalFood profile;

    public final ModifierChain store;

    public final long timestamp;

    /**
     * The trailing int parameter is accepted but never stored or read.
     */
    public ValueSaveHandler(LocalFood profile, ModifierChain store, long timestamp, int unused) {
        this.profile = profile;
        this.store = store;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposeContext composer2 = (ComposeContext) composer;
        // The changed flags come from the constant 57, not from the incoming changed argument,
        // which invoke never reads.
        int flags = ComposerUtils.updateChangedFlags(57);
        FoodLogScreenKt.FoodTypeLabel(this.profile, this.store, this.timestamp, composer2, flags);
        return UnitValue.INSTANCE;
    }
}
