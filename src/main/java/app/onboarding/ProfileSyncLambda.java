/*
 * When invoked with a Composer, renders OnboardingScreenKt.ProfileInputField with the captured
 * label, search value, update consumer and changed flags. The trailing constructor int is accepted
 * but not stored.
 */
package app.onboarding;

public final class ProfileSyncLambda implements SuspendFunction2 {
    public final Consumer $onUpdate;

    public final String $searchValue;

    public final String $selectedPlanLabel;

    public final int $$changed;

    public ProfileSyncLambda(
            String selectedPlanLabel,
            String searchValue,
            Consumer onUpdate,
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
        int changedFlags = ComposerUtils.changedBits(3079);
        OnboardingScreenKt.ProfileInputField(
                this.$selectedPlanLabel,
                this.$searchValue,
                this.$onUpdate,
                this.$$changed,
                composer,
                changedFlags
        );
        return UnitValue.INSTANCE;
    }
}
