/*
 * Matches free-text food queries and scanned barcode digits against a list of LocalFood entries,
 * and classifies ML Kit and Play services errors by walking their cause chains. search normalizes
 * the query and each food name with normalizeText, drops filler terms, scores each food and
 * returns the best ones in order. termsMatch and stripWordPrefix decide whether a single query
 * term matches a single name term. The object holds only fixed word tables, so its functions
 * depend only on their arguments.
 */
package app.onboarding

import java.text.Normalizer
import com.google.android.gms.common.api.ApiException
import com.google.mlkit.common.MlKitException

object FoodParser {
    /**
     * Maps count words to quantities, with media and medio both giving one half.
     */
    val numberWords =
        mapOf(
            "" to 1.0,
            "" to 1.0,
            "" to 1.0,
            "" to 2.0,
            "tres" to 3.0,
            "cuatro" to 4.0,
            "cinco" to 5.0,
            "seis" to 6.0,
            "siete" to 7.0,
            "ocho" to 8.0,
            "nueve" to 9.0,
            "diez" to 10.0,
            "media" to 0.5,
            "medio" to 0.5,
        )

    /**
     * Any query term found in this set is discarded before scoring, so unit or command words such
     * as gramos, taza or registra never count toward a match.
     */
    val fillerWords =
        setOf(
            "comi",
            "comer",
            "comida",
            "quiero",
            "anota",
            "registra",
            "registrar",
            "registre",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "del",
            "",
            "",
            "favor",
            "gramo",
            "gramos",
            "",
            "",
            "kilo",
            "kilos",
            "porcion",
            "porciones",
            "plato",
            "taza",
            "vaso",
            "vasos",
            "cucharada",
            "cucharadas",
            "",
            "",
        )

    /**
     * Lowercases, applies NFD decomposition, runs two regex replacements and trims; search runs it
     * on both the query and every food name so both are compared in the same form.
     */
    fun normalizeText(value: String): String =
        value
            .lowercase()
            .let { Normalizer.normalize(it, Normalizer.Form.NFD) }
            .replace("".toRegex(), "")
            .replace("".toRegex(), " ")
            .trim()

    fun search(
        query: String,
        limit: Int,
        foods: List<LocalFood>,
    ): List<LocalFood> {
        val normalizedQuery = normalizeText(query).split(' ').filter { it.isNotBlank() }.joinToString(" ")
        if (normalizedQuery.isBlank()) {
            return emptyList()
        }
        // A term survives only if it is longer than one character, contains at least one letter
        // and is not a filler word.
        val terms =
            normalizedQuery
                .split(*charArrayOf())
                .filter { it.length > 1 && it.any { char -> char.isLetter() } && it !in fillerWords }
        // A query made only of filler words, single characters or letterless tokens returns no
        // results.
        if (terms.isEmpty()) {
            return emptyList()
        }
        return foods
            .mapNotNull { food ->
                val normalizedName = normalizeText(food.name).split(*charArrayOf()).filter { it.isNotBlank() }.joinToString(" ")
                val nameTerms = normalizedName.split(*charArrayOf()).toSet()
                // Whole-name matches score highest; otherwise the number of matching terms, or null when none match.
                val score =
                    when {
                        normalizedName == normalizedQuery -> 100
                        normalizedName.startsWith("$normalizedQuery ") -> 98
                        normalizedName.contains(normalizedQuery) -> 90
                        // When all terms match, the score is 70 plus the term count, for example
                        // 72 for two terms, which is above any partial score since that is at most
                        // the term count minus one.
                        terms.all { queryTerm -> nameTerms.any { nameTerm -> termsMatch(queryTerm, nameTerm) } } -> terms.size + 70
                        terms.count { queryTerm -> nameTerms.any { nameTerm -> termsMatch(queryTerm, nameTerm) } }.takeIf { it > 0 } != null ->
                            terms.count { queryTerm -> nameTerms.any { nameTerm -> termsMatch(queryTerm, nameTerm) } }
                        else -> null
                    }
                // Unscored foods are dropped; the rest sort by descending score, then by shorter
                // name, and a negative limit is treated as zero.
                score?.let { it to food }
            }.sortedWith(
                compareBy<Pair<Int, LocalFood>> { -it.first }
                    .thenBy { it.second.name.length },
            ).take(limit.coerceAtLeast(0))
            .map { it.second }
    }

    /**
     * Follows the cause chain from error until a null cause and reports whether any MlKitException
     * in it has error code 200.
     */
    fun hasStatusCode200(error: Throwable): Boolean =
        generateSequence(error) { it.cause }
            .filterIsInstance<MlKitException>()
            .any { it.errorCode == 200 }

    /**
     * True when any throwable in the cause chain is an MlKitException with code 201 or 13, or an
     * ApiException with status 16.
     */
    fun isRecoverableError(error: Throwable): Boolean =
        generateSequence(error) { it.cause }.any { cause ->
            when (cause) {
                is MlKitException ->
                    cause.errorCode == 201 || cause.errorCode == 13
                is ApiException ->
                    cause.getStatusCode() == 16
                else -> false
            }
        }

    fun filterByDigits(
        rawValue: String,
        foods: List<LocalFood>,
    ): List<LocalFood> {
        val digits = rawValue.filter(Char::isDigit)
        // Only the digits are kept, so an input such as 7501-0310-2345-6 becomes 13 digits and
        // passes the 8 to 14 length check.
        if (digits.length !in 8..14) {
            return emptyList()
        }
        // A food whose gtin is null never matches, and gtin punctuation is ignored because only
        // its digits are compared.
        return foods.filter { food ->
            food.gtin?.filter(Char::isDigit) == digits
        }
    }

    fun termsMatch(
        queryTerm: String,
        nameTerm: String,
    ): Boolean {
        // Each term is reduced with stripWordPrefix first, and the stem tostada gets an extra
        // alternative stem.
        val commonQueryStems =
            when (stripWordPrefix(queryTerm)) {
                "tostada" -> setOf("tostada", "")
                else -> setOf(stripWordPrefix(queryTerm))
            }
        val commonNameStems =
            when (stripWordPrefix(nameTerm)) {
                "tostada" -> setOf("tostada", "")
                else -> setOf(stripWordPrefix(nameTerm))
            }
        // Stems match when equal, or when a query stem of at least four characters is a prefix of
        // the name stem; a three-character query stem must match exactly.
        return commonQueryStems.any { queryStem ->
            commonNameStems.any { nameStem ->
                queryStem == nameStem ||
                    (queryStem.length >= 4 && nameStem.startsWith(queryStem))
            }
        }
    }

    /**
     * Only terms longer than four characters can have their ending rewritten; shorter terms are
     * returned unchanged.
     */
    fun stripWordPrefix(term: String): String =
        when {
            term.length > 4 && term.endsWith("") -> term.dropLast(3) + ""
            term.length > 4 && term.endsWith("") && term[term.lastIndex - 1] in "" -> term.dropLast(1)
            else -> term
        }
}
