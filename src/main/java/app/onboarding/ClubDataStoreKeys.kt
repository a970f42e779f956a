/*
 * The club DataStore and its keys (ClubDataStores.kt) under the ClubDataStores name that Kotlin and
 * Java callers use.
 */
package app.onboarding

import android.content.Context

object ClubDataStores {
    @JvmField val mealsKey = app.onboarding.mealsKey
    @JvmField val progressKey = app.onboarding.progressKey
    @JvmField val planKey = app.onboarding.planKey
    @JvmField val profileKey = app.onboarding.profileKey
    @JvmField val reminderEnabledKey = app.onboarding.reminderEnabledKey
    @JvmField val reminderHourKey = app.onboarding.reminderHourKey
    @JvmField val reminderMinuteKey = app.onboarding.reminderMinuteKey
    @JvmField val foodFavoritesKey = app.onboarding.foodFavoritesKey
    @JvmField val foodRecentKey = app.onboarding.foodRecentKey
    @JvmField val userRecipesKey = app.onboarding.userRecipesKey
    @JvmField val userBarcodeFoodsKey = app.onboarding.userBarcodeFoodsKey
    @JvmField val storeSuggestionsEnabledKey = app.onboarding.storeSuggestionsEnabledKey
    @JvmField val customFoodsKey = app.onboarding.userBarcodeFoodsKey

    /** The delegated store property, as Java reads it to load the store's class. */
    @JvmField val `$$delegatedProperties`: Array<kotlin.reflect.KProperty<*>> = arrayOf(Context::clubStore)

    @JvmStatic
    fun getClubStore(context: Context) = context.clubStore
}
