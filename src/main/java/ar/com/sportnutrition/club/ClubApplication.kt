/*
 * The app: it hands WorkManager its configuration, so the meal reminder's work starts on demand
 * (WorkManager's own start-up provider is in its library's manifest, which nothing merges here).
 */
package ar.com.sportnutrition.club

import android.app.Application
import androidx.work.Configuration

class ClubApplication : Application(), Configuration.Provider {
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()
}
