/*
 * The coach's answer to one question, from the profile, meals, weights and food catalog, as
 * ChatReplyLambda's coach branch writes it.
 */
package app.onboarding

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

typealias FoodCatalogItem = LocalFood
typealias WeightEntry = ProgressPoint

/** A catalog item's label in the coach's examples. */
class FoodLabelLambda(private val kind: Int) : (FoodCatalogItem) -> CharSequence {
    override fun invoke(item: FoodCatalogItem): CharSequence = item.name
}

@Suppress("UNCHECKED_CAST")
fun coachReply(question: String, profile: ClubProfile, meals: List<MealRecord>, progress: List<*>, catalog: List<LocalFood>): String {
    val messages = mutableStateListOf<CoachChatMessage>()
    ChatReplyLambda(messages, profile, meals, progress.filterIsInstance<WeightEntry>(), catalog, mutableStateOf<Any?>(question))(question)
    return messages.last().text
}
