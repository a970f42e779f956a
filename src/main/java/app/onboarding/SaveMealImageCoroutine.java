/*
 * Saves a bitmap as a JPEG at quality 90 in the app's private files directory. The result is the
 * file's absolute path, or null when the outcome held in path is a Result.Failure.
 */
package app.onboarding;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

public final class SaveMealImageCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;
    public final Context context;
    public final Bitmap bitmap;

    public SaveMealImageCoroutine(Context context, Bitmap bitmap, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        SaveMealImageCoroutine coroutine = new SaveMealImageCoroutine(context, bitmap, completion);
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        return ((SaveMealImageCoroutine)create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        kotlin.ResultKt.throwOnFailure(o);
        Context context = this.context;
        Bitmap bitmap = this.bitmap;
        Object path;
        try {
            // The name embeds System.currentTimeMillis, as in club-meal-<millis>.jpg. Two saves in
            // the same millisecond get the same name, and the later write replaces the earlier
            // file.
            File file = new File(context.getFilesDir(), "club-meal-" + System.currentTimeMillis() + ".jpg");
            FileOutputStream stream = new FileOutputStream(file);
            try {
                // A false return from compress becomes an IllegalStateException, so it takes the
                // same route as an I/O error.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)) {
                    throw new IllegalStateException("Check failed.");
                }
            } catch (Throwable error) {
                // close the stream, keeping the original failure
                kotlin.io.CloseableKt.closeFinally(stream, error);
                throw error;
            }
            // close runs only after compress succeeded. If close throws, the outer handler catches
            // it like any other failure, and a file already created stays in place.
            stream.close();
            path = file.getAbsolutePath();
        } catch (Throwable error) {
            path = kotlin.ResultKt.createFailure(error);
        }
        return path instanceof kotlin.Result.Failure ? null : path;
    }
}
