/*
 * Captures the arguments of AuthScreens.AuthForm and, when invoked with a Composer, renders that
 * form with them. Constructor parameter names do not match the fields they fill, so position alone
 * decides what reaches each AuthForm argument.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FormActionLambda implements kotlin.jvm.functions.Function2 {
    public final boolean $email;

    public final boolean $isLoading;

    public final kotlin.jvm.functions.Function0 $onErrorAction;
    public final kotlin.jvm.functions.Function0 $onFailedContent;

    public final kotlin.jvm.functions.Function3 $onSuccess;

    public final boolean $showCard;
    public final boolean $showFooter;
    public final boolean $showHeader;
    public final kotlin.jvm.functions.Function0 $startScanner;

    public final kotlin.jvm.functions.Function0 $themePickerOk;

    /**
     * Arguments map by position: onAction to $startScanner, onSuccess to $themePickerOk, onError
     * to $onSuccess, content to $onErrorAction, and showCircle to $onFailedContent. The four
     * booleans go to $isLoading, $showHeader, $showFooter and $showCard, and the trailing int is
     * ignored.
     */
    public FormActionLambda(
            boolean z,
            kotlin.jvm.functions.Function0 onAction,
            kotlin.jvm.functions.Function0 onSuccess,
            kotlin.jvm.functions.Function3 onError,
            kotlin.jvm.functions.Function0 content,
            kotlin.jvm.functions.Function0 showCircle,
            boolean z2,
            boolean z3,
            boolean z4,
            boolean z5,
            int i
    ) {
        this.$email = z;
        this.$startScanner = onAction;
        this.$themePickerOk = onSuccess;
        this.$onSuccess = onError;
        this.$onErrorAction = content;
        this.$onFailedContent = showCircle;
        this.$isLoading = z2;
        this.$showHeader = z3;
        this.$showFooter = z4;
        this.$showCard = z5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The argument order here mirrors AuthForm's parameters, and the change bits are derived
        // from a fixed 7 rather than any captured value.
        AuthScreensKt.AuthForm(
                this.$email,
                this.$startScanner,
                this.$themePickerOk,
                this.$onSuccess,
                this.$onErrorAction,
                this.$onFailedContent,
                this.$isLoading,
                this.$showHeader,
                this.$showFooter,
                this.$showCard,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(7)
        );
        return kotlin.Unit.INSTANCE;
    }
}
