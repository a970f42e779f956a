/*
 * Shared stateless predicate that answers true only for y4.Account instances; null and any other
 * object give false.
 */
package app.onboarding;

public final class IsAccountPredicate implements s5.Function1 {
    public static final IsAccountPredicate INSTANCE = new IsAccountPredicate();

    @Override
    public final Object invoke(Object obj) {
        return obj instanceof y4.Account;
    }
}
