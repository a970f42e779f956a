/*
 * Obtains a sign-in Task by calling c(client) on E2.L_2.j(context) and attaches success and
 * failure listeners that both capture loading. Nothing waits for the Task: invokeSuspend returns
 * as soon as the listeners are attached, and the outcome reaches loading later through them.
 */
package app.onboarding;

import android.content.Context;

import com.google.android.gms.tasks.Task;

public final class GoogleSignInCoroutine extends l5.j implements s5.e_2 {
    public Object scope;
    public final Context context;
    public final J4.a_2 client;
    public final P.X_2 loading;

    public GoogleSignInCoroutine(Context context, J4.a_2 client, P.X_2 loading, j5.f_2 completion) {
        super(2, completion);
        this.context = context;
        this.client = client;
        this.loading = loading;
    }

    /**
     * Copies the three captured values into a new instance and stores the given value as its
     * scope.
     */
    @Override
    public final j5.f_2 create(Object value, j5.f_2 completion) {
        J4.a_2 client = this.client;
        P.X_2 loading = this.loading;
        GoogleSignInCoroutine coroutine = new GoogleSignInCoroutine(context, client, loading, completion);
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Runs the body once and returns f5.q_2.a, discarding whatever invokeSuspend returned.
        GoogleSignInCoroutine coroutine = (GoogleSignInCoroutine) create((B5.F_2) o, (j5.f_2) o2);
        f5.q_2 unit = f5.q_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        P.X_2 loading = this.loading;
        B5.F_2 scope = (B5.F_2) this.scope;
        k5.a_2 suspended = k5.a_2.COROUTINE_SUSPENDED;
        u2.j.v(o);
        Context context = this.context;
        J4.a_2 client = this.client;
        Object result;
        try {
            Task task = E2.L_2.j(context)
                    .c(client);
            StringPipeline pipeline = new StringPipeline(23, loading);
            result = task.addOnSuccessListener(new H2.c_2(pipeline, 9))
                    .addOnFailureListener(new e.b_2(loading));
        } catch (Throwable error) {
            result = u2.j.k(error);
        }
        // loading is set to false here only when getting the Task or attaching the listeners
        // threw. In every other case it is left to the listeners.
        if (f5.l_2.a(result) != null) {
            Boolean value = Boolean.FALSE;
            O0.l_2 typography = ScanScreensKt.textStyles;
            loading.setValue(value);
        }
        return f5.q_2.a;
    }
}
