/*
 * Maps a small integer kind to a fixed value and passes it to the stored callback, so one class
 * serves many option buttons; invoke always returns Unit after making exactly one callback call.
 */
package app.onboarding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OptionAction implements Function0 {
    public final int kind;
    public final Function1 callback;

    public OptionAction(Function1 consumer, int kind) {
        this.kind = kind;
        this.callback = consumer;
    }

    // Each kind hands a fixed value to the callback.
    @Override
    public final Object invoke() {
        // The callback gets a different type per kind (Integer, ScanMode or String), so it must
        // accept whichever type its kind sends; kinds 0 and 4 both send 1, and any kind outside
        // 0..6, negative ones included, falls to the default string.
        switch (this.kind) {
            case 0:
                this.callback.invoke(Integer.valueOf(1));
                return kotlin.Unit.INSTANCE;
            case 1:
                this.callback.invoke(Integer.valueOf(2));
                return kotlin.Unit.INSTANCE;
            case 2:
                this.callback.invoke(ScanMode.Photo);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.callback.invoke(ScanMode.Barcode);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.callback.invoke(Integer.valueOf(1));
                return kotlin.Unit.INSTANCE;
            case 5:
                this.callback.invoke("google");
                return kotlin.Unit.INSTANCE;
            case 6:
                this.callback.invoke("facebook");
                return kotlin.Unit.INSTANCE;
            default:
                this.callback.invoke("email");
                return kotlin.Unit.INSTANCE;
        }
    }
}
