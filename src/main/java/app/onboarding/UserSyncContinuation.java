/*
 * Resume hook for AccountCreator.createAccount that stores the resumed value and re-enters that
 * method with itself as the continuation.
 */
package app.onboarding;

import com.google.firebase.auth.FirebaseUser;

public final class UserSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FirebaseUser user;
    public String name;
    public Object result;
    public int label;

    public UserSyncContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set on every resume, before the re-entry.
        this.label |= 0x80000000;
        return AccountCreator.createAccount(null, null, null, this);
    }
}
