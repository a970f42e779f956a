/*
 * Copies the data behind a content Uri into a new file in the app's files directory and yields the
 * file's absolute path. invoke gets a fresh instance from create, which stores the scope, and runs
 * invokeSuspend on it; invokeSuspend does the copy and maps any thrown failure to null.
 */
package app.onboarding;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class PhotoCopySuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;

    public final Context context;
    public final Uri uri;

    public PhotoCopySuspend(Context context, Uri uri, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
        PhotoCopySuspend copy = new PhotoCopySuspend(this.context, this.uri, continuation);
        copy.scope = object;
        return copy;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((PhotoCopySuspend)this.create((kotlinx.coroutines.CoroutineScope)object, (kotlin.coroutines.Continuation)object2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.ResultKt.throwOnFailure(object);
        Context context = this.context;
        Uri uri = this.uri;
        // Copies the picked photo into the app's files dir; yields its path, or null on any failure
        Object result;
        try {
            // Two calls in the same millisecond get the same name, so the later copy overwrites
            // the earlier one.
            File file = new File(context.getFilesDir(), "club-meal-" + System.currentTimeMillis() + ".jpg");
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                // A null stream becomes this exception, which the outer catch turns into a null
                // return like any other failure.
                throw new IllegalStateException("No se pudo leer la foto seleccionada");
            }
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    kotlin.io.ByteStreamsKt.copyTo(inputStream, fileOutputStream, 8192);
                } catch (Throwable throwable) {
                    kotlin.io.CloseableKt.closeFinally(fileOutputStream, throwable);
                    throw throwable;
                }
                // The output stream closes before the input stream, and the path is returned only
                // after both close. A copy failure first passes each open stream and the throwable
                // to CloseableKt.closeFinally, then rethrows.
                fileOutputStream.close();
            } catch (Throwable throwable) {
                kotlin.io.CloseableKt.closeFinally(inputStream, throwable);
                throw throwable;
            }
            inputStream.close();
            result = file.getAbsolutePath();
        } catch (Throwable throwable) {
            result = kotlin.ResultKt.createFailure(throwable);
        }
        return result instanceof kotlin.Result.Failure ? null : result;
    }
}
