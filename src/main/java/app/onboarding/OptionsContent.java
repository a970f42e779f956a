/*
 * Holds the inputs of MealPlanScreenKt.MealPlannerScreen (a list, a profile, a repository and nine
 * callbacks) and passes them back in the same order when invoked with a composer. It computes
 * nothing itself; the stored objects are handed on as they are, so the screen sees whatever state
 * they hold at call time.
 */
package app.onboarding;

import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;

public final class OptionsContent implements kotlin.jvm.functions.Function2 {
    public final List items;
    public final ClubProfile state;
    public final ClubRepository options;
    public final kotlin.jvm.functions.Function2 onSelect;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onChange;
    public final kotlin.jvm.functions.Function1 onToggle;
    public final kotlin.jvm.functions.Function2 onConfirm;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onSkip;
    public final kotlin.jvm.functions.Function1 onNext;
    /**
     * Each argument fills the field in the same position; the trailing int n is not kept.
     */
    public OptionsContent(List list, ClubProfile localDb, ClubRepository clubRepository, kotlin.jvm.functions.Function2 suspendFunction2, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 action2, kotlin.jvm.functions.Function1 consumer, kotlin.jvm.functions.Function1 consumer2, kotlin.jvm.functions.Function2 suspendFunction22, kotlin.jvm.functions.Function0 action3, kotlin.jvm.functions.Function0 action4, kotlin.jvm.functions.Function1 consumer3, int n) {
        this.items = list;
        this.state = localDb;
        this.options = clubRepository;
        this.onSelect = suspendFunction2;
        this.onClick = action;
        this.onDismiss = action2;
        this.onChange = consumer;
        this.onToggle = consumer2;
        this.onConfirm = suspendFunction22;
        this.onBack = action3;
        this.onSkip = action4;
        this.onNext = consumer3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
        ((Integer) object2).intValue();
        // The changed value is built from the constant 1 on each call; onSelect and onConfirm are
        // two-argument functions, while onChange, onToggle and onNext take one.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        kotlin.jvm.functions.Function0 skip = this.onSkip;
        kotlin.jvm.functions.Function1 onNext = this.onNext;
        MealPlanScreenKt.MealPlannerScreen(this.items, this.state, this.options, this.onSelect, this.onClick,
                this.onDismiss, this.onChange, this.onToggle, this.onConfirm, this.onBack, skip, onNext,
                composer, changed, RecomposeScopeImplKt.updateChangedFlags(0));
        return kotlin.Unit.INSTANCE;
    }
}
