/*
 * The app's destinations. The order is the one that the decompiled routing reads by ordinal: the
 * public auth screens first, then Onboarding, the offers and the screens below Home.
 */
package app.onboarding

enum class Screen {
    Welcome, Login, Register, Onboarding, Paywall, Retention, TrialOffer, Home,
    Entry, EditMeal, Recipes, Features, FeatureSettings, MealTutorial, About
}

/** The decompiled routing's name for the same destinations. */
typealias OnboardingStep = Screen
