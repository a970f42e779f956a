/*
 * Obtains a sign-in Task by calling c(client) on E2.L_2.j(context) and attaches success and
 * failure listeners that both capture loading. Nothing waits for the Task: invokeSuspend returns
 * as soon as the listeners are attached, and the outcome reaches loading later through them.
 */
package app.onboarding;

import android.content.Context;

import com.google.android.gms.tasks.Task;

public final class GoogleSignInCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public Object scope;
    public final Context context;
    public final J4.a_2 client;
    public final androidx.compose.runtime.MutableState loading;

    public GoogleSignInCoroutine(Context context, J4.a_2 client, androidx.compose.runtime.MutableState loading, kotlin.coroutines.Continuation completion) {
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
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        J4.a_2 client = this.client;
        androidx.compose.runtime.MutableState loading = this.loading;
        GoogleSignInCoroutine coroutine = new GoogleSignInCoroutine(context, client, loading, completion);
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Runs the body once and returns f5.q_2.a, discarding whatever invokeSuspend returned.
        GoogleSignInCoroutine coroutine = (GoogleSignInCoroutine) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2);
        f5.q_2 unit = f5.q_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        androidx.compose.runtime.MutableState loading = this.loading;
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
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
            result = kotlin.ResultKt.createFailure(error);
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
