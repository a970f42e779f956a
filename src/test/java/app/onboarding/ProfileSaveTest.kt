/*
 * Stores a profile through storeProfile and reads it back from ProfileStore on the test
 * application context. Every field must come back unchanged except the goal, which must match
 * normalizeGoal's form of the stored text.
 */
package app.onboarding

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ProfileSaveTest {
    @Test
    fun savedProfileIsReadBackWithItsGoalNormalized() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        storeProfile(ClubRepository(), context, ClubProfile(30, 180, 80.0, "Hombre", "Moderada", "Mantener mi peso"))
        // first() takes only the first profile the store emits, and runBlocking lets both
        // suspending calls run on the test thread.
        val saved = ProfileStore().profile(context).first()
        assertEquals(ClubProfile(30, 180, 80.0, "Hombre", "Moderada", normalizeGoal("Mantener mi peso")), saved)
    }
}
