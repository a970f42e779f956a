/*
 * Keeps a MainActivity together with its own Facebook CallbackManagerImpl, created new for each
 * binding.
 */
package app.onboarding;

import ar.com.sportnutrition.club.MainActivity;

public final class ActivityBinding {
    public final MainActivity activity;
    public final com.facebook.internal.CallbackManagerImpl helper;

    public ActivityBinding(MainActivity activity) {
        this.activity = activity;
        this.helper = new com.facebook.internal.CallbackManagerImpl();
    }
}
