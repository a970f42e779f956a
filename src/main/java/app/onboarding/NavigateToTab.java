/*
 * Builds the initial tab as a new mutable state: Progress wins when showProgress is set, otherwise
 * Settings if showSettings is set, else Plan, so both true gives Progress.
 */
package app.onboarding;

public final class NavigateToTab implements kotlin.jvm.functions.Function0 {
    public final boolean showProgress;
    public final boolean showSettings;

    public NavigateToTab(boolean z, boolean z2) {
        this.showProgress = z;
        this.showSettings = z2;
    }

    @Override
    public final Object invoke() {
        MealPlan mainTab = this.showProgress ? MealPlan.Progress
                : (this.showSettings ? MealPlan.Settings : MealPlan.Plan);
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(mainTab, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }
}
