/*
 * Works out a LoadResult from two LabelSource readers over the same repository and text, run one
 * after the other inside a coroutine. The first source yields text and the second a list of
 * labels; exceptions from either are caught and treated as no result. The status in the returned
 * LoadResult tells which path produced it.
 */
package app.onboarding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ResolveLabelsCoroutine extends l5.SuspendLambda implements s5.Function2 {
    public final R3.LocalDb repository;
    public final String text;

    public ResolveLabelsCoroutine(R3.LocalDb localDb, String string, j5.Continuation continuation) {
        super(2, continuation);
        this.repository = localDb;
        this.text = string;
    }

    @Override
    public final j5.Continuation create(Object object, j5.Continuation continuation) {
        return new ResolveLabelsCoroutine(this.repository, this.text, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ResolveLabelsCoroutine) this.create((B5.CoroutineScope) object, (j5.Continuation) object2))
                .invokeSuspend(f5.Unit.INSTANCE);
    }

    // Prefers non-empty text from the first source, then distinct non-empty labels, else manual entry.
    @Override
    public final Object invokeSuspend(Object result) {
        k5.CoroutineSingletons suspended = k5.CoroutineSingletons.COROUTINE_SUSPENDED;
        u2.j.throwOnFailure(result);
        // Both sources are built up front, but the label source is invoked only when the text path
        // gives nothing.
        LabelSource textSource = new LabelSource(this.repository, this.text, 0);
        LabelSource labelSource = new LabelSource(this.repository, this.text, 1);
        Object textResult;
        try {
            String rawText = (String) textSource.invoke();
            if (rawText != null) {
                String trimmed = A5.i_2.trim(rawText).toString();
                textResult = trimmed;
                if (textResult == null || trimmed.length() <= 0) {
                    textResult = null;
                }
            } else {
                textResult = null;
            }
        } catch (Throwable throwable) {
            textResult = u2.j.createFailure(throwable);
        }
        // A thrown exception was wrapped as a failure value, which this check turns into null, so
        // an error and blank text lead to the same fallback.
        String geminiText = (String) (textResult instanceof f5.k_2 ? null : textResult);
        LoadResult loadResult;
        if (geminiText != null) {
            loadResult = new LoadResult(LoadStatus.GeminiNano, geminiText, null, 4);
        } else {
            Object labelsResult;
            try {
                labelsResult = (List) labelSource.invoke();
            } catch (Throwable throwable) {
                labelsResult = u2.j.createFailure(throwable);
            }
            // A failed label read becomes an empty list, which ends in the manual status.
            Iterable iterable = (Iterable) (labelsResult instanceof f5.k_2 ? g5.EmptyList.INSTANCE : labelsResult);
            ArrayList trimmedLabels = new ArrayList<>(g5.o_2.x(iterable));
            for (String label : (Iterable<String>) iterable) {
                trimmedLabels.add(A5.i_2.trim(label).toString());
            }
            ArrayList nonEmptyLabels = new ArrayList<>();
            // Labels are trimmed before the emptiness test, so " apple " becomes "apple" and "   "
            // is dropped; for [" apple ", " ", "pear"] the kept list is ["apple", "pear"].
            for (Object label : trimmedLabels) {
                if (((String) label).length() > 0) {
                    nonEmptyLabels.add(label);
                }
            }
            List labels = g5.n_2.V(g5.n_2.Z(nonEmptyLabels));
            // Only a non-empty final list gives the image-labelling status together with the
            // labels; otherwise the result carries neither text nor labels.
            loadResult = !((Collection) labels).isEmpty() ? new LoadResult(LoadStatus.ImageLabeling, null, labels, 2)
                    : new LoadResult(LoadStatus.Manual, null, null, 6);
        }
        return loadResult;
    }
}
