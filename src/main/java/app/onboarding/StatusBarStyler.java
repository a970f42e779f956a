/*
 * When invoked, sets the hosting Activity window's status and navigation bar colours and bar
 * styling to match the theme. It returns early, doing nothing, if the view's context is not itself
 * an Activity. Otherwise it sets two flags through the window's insets controller.
 */
package app.onboarding;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import androidx.core.view.WindowInsetsControllerCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StatusBarStyler implements Function0<Unit> {
    public final View view;
    public final boolean darkTheme;

    public StatusBarStyler(View view, boolean darkTheme) {
        this.view = view;
        this.darkTheme = darkTheme;
    }

    @Override
    public final Unit invoke() {
        int rgb;
        WindowInsetsControllerCompat controller;
        Activity activity = null;
        Context context = this.view.getContext();
        if(context instanceof Activity) {
            activity = (Activity)context;
        }

        Window window = activity == null ? null : activity.getWindow();
        if(window == null) {
            return Unit.INSTANCE;
        }

        // Dark uses a fixed dark RGB value; light uses -1, which as an ARGB int is opaque white.
        if(this.darkTheme) {
            rgb = Color.rgb(23, 28, 25);
        }
        else {
            rgb = -1;
        }

        window.setStatusBarColor(rgb);
        window.setNavigationBarColor(rgb);
        // The compat controller picks its implementation by SDK level; getDecorView creates the
        // window's decor view if it has none yet.
        controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        // Light system bar icons only on the light theme
        controller.setAppearanceLightStatusBars(!this.darkTheme);
        controller.setAppearanceLightNavigationBars(!this.darkTheme);
        return Unit.INSTANCE;
    }
}
