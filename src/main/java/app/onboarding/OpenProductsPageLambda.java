/*
 * Opens the products page with the captured Context whenever invoked. All three variant branches
 * make the same AuthScreens.openProductsPage call, so the variant passed to the constructor does
 * not change behavior.
 */
package app.onboarding;

import android.content.Context;

public final class OpenProductsPageLambda implements kotlin.jvm.functions.Function0<Object> {
    public final Context $context;

    public final int variant;

    public OpenProductsPageLambda(Context context, int i) {
        this.variant = i;
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                AuthScreens.openProductsPage(this.$context);
                return kotlin.Unit.INSTANCE;
            case 1:
                AuthScreens.openProductsPage(this.$context);
                return kotlin.Unit.INSTANCE;
            default:
                AuthScreens.openProductsPage(this.$context);
                return kotlin.Unit.INSTANCE;
        }
    }
}
