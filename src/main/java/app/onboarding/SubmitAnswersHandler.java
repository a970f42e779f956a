/*
 * Composable lambda that renders OnboardingScreen again with the captured profile, step count,
 * four flags and four callbacks. It uses the composer supplied at call time.
 */
package app.onboarding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SubmitAnswersHandler implements Function2 {
    public final ClubProfile profile;

    public final int stepCount;

    public final boolean showHints;

    public final boolean showTips;

    public final boolean allowSkip;

    public final boolean requireAll;

    public final Function1 onSaved;

    public final Function0 onNext;

    public final Function1 onComplete;

    public final Function1 onBack;

    /**
     * The trailing int is ignored. The other arguments map directly to fields, in the order
     * OnboardingScreen later receives them.
     */
    public SubmitAnswersHandler(ClubProfile profile, int stepCount, boolean showHints, boolean showTips, boolean allowSkip, boolean requireAll, Function1 onSaved, Function0 onNext, Function1 onComplete, Function1 onBack, int unused) {
        this.profile = profile;
        this.stepCount = stepCount;
        this.showHints = showHints;
        this.showTips = showTips;
        this.allowSkip = allowSkip;
        this.requireAll = requireAll;
        this.onSaved = onSaved;
        this.onNext = onNext;
        this.onComplete = onComplete;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        // The changed flags come from the constant 1, and the changed argument is never read. As a
        // result, what the caller passes as changed has no effect on this call.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        OnboardingScreenKt.OnboardingScreen(this.profile, this.stepCount, this.showHints, this.showTips, this.allowSkip, this.requireAll, this.onSaved, this.onNext, this.onComplete, this.onBack, composer2, flags);
        return kotlin.Unit.INSTANCE;
    }
}
