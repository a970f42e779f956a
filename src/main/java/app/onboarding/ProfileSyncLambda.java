/*
 * When invoked with a Composer, renders OnboardingScreenKt.ProfileInputField with the captured
 * label, search value, update consumer and changed flags. The trailing constructor int is accepted
 * but not stored.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ProfileSyncLambda implements Function2 {
    public final Function1 $onUpdate;

    public final String $searchValue;

    public final String $selectedPlanLabel;

    public final int $$changed;

    public ProfileSyncLambda(
            String selectedPlanLabel,
            String searchValue,
            Function1 onUpdate,
            int changed,
            int i
    ) {
        this.$selectedPlanLabel = selectedPlanLabel;
        this.$searchValue = searchValue;
        this.$onUpdate = onUpdate;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The change bits come from a fixed 3079 rather than from $$changed. $$changed is instead
        // passed as its own argument ahead of the Composer.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(3079);
        OnboardingScreenKt.ProfileInputField(
                this.$selectedPlanLabel,
                this.$searchValue,
                this.$onUpdate,
                this.$$changed,
                composer,
                changedFlags
        );
        return kotlin.Unit.INSTANCE;
    }
}
