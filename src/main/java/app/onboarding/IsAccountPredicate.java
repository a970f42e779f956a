/*
 * Shared stateless predicate that answers true only for android.accounts.Account instances; null and any other
 * object give false.
 */
package app.onboarding;

public final class IsAccountPredicate implements kotlin.jvm.functions.Function1 {
    public static final IsAccountPredicate INSTANCE = new IsAccountPredicate();

    @Override
    public final Object invoke(Object obj) {
        return obj instanceof android.accounts.Account;
    }
}
