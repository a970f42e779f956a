/*
 * Asks ModuleInstall whether the scanner's module is available and attaches success and failure
 * listeners that both capture loading: the availability, or false on failure. Nothing waits for the Task: invokeSuspend returns
 * as soon as the listeners are attached, and the outcome reaches loading later through them.
 */
package app.onboarding;

import android.content.Context;

import com.google.android.gms.common.moduleinstall.ModuleInstall;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanner;

public final class ScannerModuleCheckCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final Context context;
    public final GmsBarcodeScanner client;
    public final androidx.compose.runtime.MutableState loading;

    public ScannerModuleCheckCoroutine(Context context, GmsBarcodeScanner client, androidx.compose.runtime.MutableState loading, kotlin.coroutines.Continuation completion) {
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
        GmsBarcodeScanner client = this.client;
        androidx.compose.runtime.MutableState loading = this.loading;
        ScannerModuleCheckCoroutine coroutine = new ScannerModuleCheckCoroutine(context, client, loading, completion);
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Runs the body once and returns kotlin.Unit.INSTANCE, discarding whatever invokeSuspend returned.
        ScannerModuleCheckCoroutine coroutine = (ScannerModuleCheckCoroutine) create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2);
        Object unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        androidx.compose.runtime.MutableState loading = this.loading;
        kotlin.ResultKt.throwOnFailure(o);
        Context context = this.context;
        GmsBarcodeScanner client = this.client;
        Object result;
        try {
            Task task = ModuleInstall.getClient(context)
                    .areModulesAvailable(client);
            StringPipeline pipeline = new StringPipeline(23, loading);
            result = task.addOnSuccessListener(pipeline::invoke)
                    .addOnFailureListener(error -> loading.setValue(Boolean.FALSE));
        } catch (Throwable error) {
            result = kotlin.ResultKt.createFailure(error);
        }
        // loading is set to false here only when getting the Task or attaching the listeners
        // threw. In every other case it is left to the listeners.
        if (result instanceof kotlin.Result.Failure) {
            loading.setValue(Boolean.FALSE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
