/*
 * Keeps a MainActivity together with its own M2.h_2, created new for each binding.
 */
package app.onboarding;

import ar.com.sportnutrition.club.MainActivity;

public final class ActivityBinding {
    public final MainActivity activity;
    public final M2.h_2 helper;

    public ActivityBinding(MainActivity activity) {
        this.activity = activity;
        this.helper = new M2.h_2();
    }
}
