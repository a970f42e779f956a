/*
 * Works out a FoodPhotoAnalysis from two ImageLabelTask readers over the same repository and text, run one
 * after the other inside a coroutine. The first source yields text and the second a list of
 * labels; exceptions from either are caught and treated as no result. The status in the returned
 * FoodPhotoAnalysis tells which path produced it.
 */
package app.onboarding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ResolveLabelsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LocalDb repository;
    public final String text;

    public ResolveLabelsCoroutine(LocalDb localDb, String string, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.repository = localDb;
        this.text = string;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
        return new ResolveLabelsCoroutine(this.repository, this.text, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ResolveLabelsCoroutine) this.create((kotlinx.coroutines.CoroutineScope) object, (kotlin.coroutines.Continuation) object2))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    // Prefers non-empty text from the first source, then distinct non-empty labels, else manual entry.
    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Both sources are built up front, but the label source is invoked only when the text path
        // gives nothing.
        ImageLabelTask textSource = new ImageLabelTask(this.repository, this.text, 0);
        ImageLabelTask labelSource = new ImageLabelTask(this.repository, this.text, 1);
        Object textResult;
        try {
            String rawText = (String) textSource.invoke();
            if (rawText != null) {
                String trimmed = kotlin.text.StringsKt.trim(rawText).toString();
                textResult = trimmed;
                if (textResult == null || trimmed.length() <= 0) {
                    textResult = null;
                }
            } else {
                textResult = null;
            }
        } catch (Throwable throwable) {
            textResult = kotlin.ResultKt.createFailure(throwable);
        }
        // A thrown exception was wrapped as a failure value, which this check turns into null, so
        // an error and blank text lead to the same fallback.
        String geminiText = (String) (textResult instanceof kotlin.Result.Failure ? null : textResult);
        FoodPhotoAnalysis loadResult;
        if (geminiText != null) {
            loadResult = new FoodPhotoAnalysis(LoadStatus.GeminiNano, geminiText, null, 4);
        } else {
            Object labelsResult;
            try {
                labelsResult = (List) labelSource.invoke();
            } catch (Throwable throwable) {
                labelsResult = kotlin.ResultKt.createFailure(throwable);
            }
            // A failed label read becomes an empty list, which ends in the manual status.
            Iterable iterable = (Iterable) (labelsResult instanceof kotlin.Result.Failure ? kotlin.collections.EmptyList.INSTANCE : labelsResult);
            ArrayList trimmedLabels = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (String label : (Iterable<String>) iterable) {
                trimmedLabels.add(kotlin.text.StringsKt.trim(label).toString());
            }
            ArrayList nonEmptyLabels = new ArrayList<>();
            // Labels are trimmed before the emptiness test, so " apple " becomes "apple" and "   "
            // is dropped; for [" apple ", " ", "pear"] the kept list is ["apple", "pear"].
            for (Object label : trimmedLabels) {
                if (((String) label).length() > 0) {
                    nonEmptyLabels.add(label);
                }
            }
            List labels = kotlin.collections.CollectionsKt.toList(kotlin.collections.CollectionsKt.distinct(nonEmptyLabels));
            // Only a non-empty final list gives the image-labelling status together with the
            // labels; otherwise the result carries neither text nor labels.
            loadResult = !((Collection) labels).isEmpty() ? new FoodPhotoAnalysis(LoadStatus.ImageLabeling, null, labels, 2)
                    : new FoodPhotoAnalysis(LoadStatus.Manual, null, null, 6);
        }
        return loadResult;
    }
}
