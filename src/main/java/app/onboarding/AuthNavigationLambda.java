/*
 * Holds a coroutine scope, a Context and eight shared MutableState holders, and on invoke passes
 * all of them to AuthScreens.safeFetchSkuDetailsAsync along with a Screen chosen by variant. Every
 * variant passes the same captured objects in the same order, so instances share state with
 * whoever created the holders. Only the final Screen argument differs.
 */
package app.onboarding;

import kotlin.jvm.functions.Function0;


import androidx.compose.runtime.MutableState;

import android.content.Context;

public final class AuthNavigationLambda implements Function0<Object> {
    /**
     * Selects the Screen passed on invoke: 0 gives Login, 1 gives Welcome, and any other value,
     * negative or above 1, gives Register.
     */
    public final int variant;
    public final Context $context;
    public final MutableState $deleteWasPro$delegate;
    public final MutableState $firebaseUser$delegate;
    public final MutableState $isProUser$delegate;
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final MutableState $screen$delegate;
    public final MutableState $selectedPlan$delegate;
    public final MutableState $selectedProductId$delegate;
    public final MutableState $syncMessage$delegate;
    public final MutableState $userProfile$delegate;

    /**
     * Parameter order differs from field order. The four MutableState arguments before the Context
     * fill screen, firebaseUser, syncMessage and deleteWasPro, the four after it fill
     * selectedPlan, isProUser, selectedProductId and userProfile, and the trailing int becomes
     * variant. Because all holders share one type, swapping two at a call site would compile yet
     * wire the wrong state.
     */
    public AuthNavigationLambda(
            kotlinx.coroutines.CoroutineScope coroutineScope,
            MutableState mutableState,
            MutableState mutableState2,
            MutableState mutableState3,
            MutableState mutableState4,
            Context context,
            MutableState mutableState5,
            MutableState mutableState6,
            MutableState mutableState7,
            MutableState mutableState8,
            int i
    ) {
        this.variant = i;
        this.$scope = coroutineScope;
        this.$screen$delegate = mutableState;
        this.$firebaseUser$delegate = mutableState2;
        this.$syncMessage$delegate = mutableState3;
        this.$deleteWasPro$delegate = mutableState4;
        this.$context = context;
        this.$selectedPlan$delegate = mutableState5;
        this.$isProUser$delegate = mutableState6;
        this.$selectedProductId$delegate = mutableState7;
        this.$userProfile$delegate = mutableState8;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The argument list must match safeFetchSkuDetailsAsync's parameter order exactly.
                // The three branches repeat it so that only the trailing Screen constant varies.
                AuthScreens.safeFetchSkuDetailsAsync(
                        this.$scope,
                        this.$screen$delegate,
                        this.$firebaseUser$delegate,
                        this.$syncMessage$delegate,
                        this.$deleteWasPro$delegate,
                        this.$context,
                        this.$selectedPlan$delegate,
                        this.$isProUser$delegate,
                        this.$selectedProductId$delegate,
                        this.$userProfile$delegate,
                        Screen.Login
                );
                return kotlin.Unit.INSTANCE;
            case 1:
                AuthScreens.safeFetchSkuDetailsAsync(
                        this.$scope,
                        this.$screen$delegate,
                        this.$firebaseUser$delegate,
                        this.$syncMessage$delegate,
                        this.$deleteWasPro$delegate,
                        this.$context,
                        this.$selectedPlan$delegate,
                        this.$isProUser$delegate,
                        this.$selectedProductId$delegate,
                        this.$userProfile$delegate,
                        Screen.Welcome
                );
                return kotlin.Unit.INSTANCE;
            default:
                AuthScreens.safeFetchSkuDetailsAsync(
                        this.$scope,
                        this.$screen$delegate,
                        this.$firebaseUser$delegate,
                        this.$syncMessage$delegate,
                        this.$deleteWasPro$delegate,
                        this.$context,
                        this.$selectedPlan$delegate,
                        this.$isProUser$delegate,
                        this.$selectedProductId$delegate,
                        this.$userProfile$delegate,
                        Screen.Register
                );
                return kotlin.Unit.INSTANCE;
        }
    }
}
