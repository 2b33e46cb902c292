/*
 * Defines language detection over inputs of type T: subclasses decide one input at a time, and the
 * batch method then smooths the sequence using adjacent results. Runs of unknown results are
 * filled first, so their new languages can serve as neighbours when unconfident results are
 * checked afterwards. Subclasses can block either change through vetoes.
 */
package ai.grazie.detector

import ai.grazie.DataHolder
import ai.grazie.nlp.langs.Language
import ai.grazie.utils.multiplatform.SafeJsExport
import kotlin.jvm.JvmOverloads

@SafeJsExport
public abstract class LanguageDetector<T: Any> {
    public enum class Type {
        Rule, List, Ngram, Neighbor
    }

    public data class DetectionResult(val type: Type, val preferred: Language, val detected: Array<DetectedLanguage>) {
        public companion object {
            public fun unknown(type: Type): DetectionResult =
                DetectionResult(type, Language.UNKNOWN, arrayOf())
        }
    }

    public abstract fun detect(input: T, isReliable: Boolean): DetectionResult

    @JvmOverloads
    public fun detect(
        inputs: List<T>,
        isReliable: Boolean,
        confidenceThreshold: Double = CONFIDENCE_THRESHOLD,
        checkCancelled: Runnable = Runnable {}
    ): List<DetectionResult> {
        val languages =
            inputs.map { checkCancelled.run(); detect(it, isReliable) }
                .toMutableList()

        updateUnknownLanguages(inputs, languages)
        updateUnconfidentLanguages(inputs, languages, confidenceThreshold)
        return languages
    }

    /**
     * Returning true stops a neighbour's language from being assigned to that input in both
     * smoothing passes.
     */
    public open fun vetoes(input: T, detected: Language): Boolean = false

    // Replaces runs of unknown results with the language of their known neighbours
    internal fun updateUnknownLanguages(inputs: List<T>, languages: MutableList<DetectionResult>) {
        var i = 0

        while (i < languages.size) {
            if (languages[i].preferred == Language.UNKNOWN) {
                var j = i
                // After this loop, j points one past the run of unknown results that starts at i.
                while (j < languages.size && languages[j].preferred == Language.UNKNOWN) j++

                val leftLang = languages.getOrNull(i - 1)?.preferred
                val rightLang = languages.getOrNull(j)?.preferred
                // The run is filled only when the known neighbours agree or just one side exists:
                // [EN, UNKNOWN, UNKNOWN, EN] gives EN for both, and [UNKNOWN, DE] gives DE, while
                // [EN, UNKNOWN, DE] or an all-unknown list stays unchanged.
                val resolvedLang = when {
                    leftLang != null && leftLang == rightLang -> leftLang
                    leftLang != null && rightLang == null -> leftLang
                    leftLang == null && rightLang != null -> rightLang
                    else -> null
                }

                // Only the first input of the run is passed to vetoes, and its answer decides the
                // whole run.
                if (resolvedLang != null && !vetoes(inputs[i], resolvedLang)) {
                    for (k in i until j) {
                        languages[k] = DetectionResult(
                            Type.Neighbor, resolvedLang,
                            arrayOf(DetectedLanguage(resolvedLang, 1.0))
                        )
                    }
                }

                // Resumes after the run; languages[j] is either known or past the end.
                i = j

            } else {
                i++
            }
        }
    }

    // Switches a result to the language of both neighbours when that language was detected with enough confidence
    internal fun updateUnconfidentLanguages(inputs: List<T>, languages: MutableList<DetectionResult>, confidence: Double) {
        // Lists with fewer than three results give an empty range, so nothing changes; each middle
        // result is compared with its left neighbour as already updated in this loop.
        for (i in 1..languages.size - 2) {
            val language = languages[i]
            if (language.preferred != Language.UNKNOWN) {
                val previousLanguage = languages[i - 1]
                val nextLanguage = languages[i + 1]
                if (previousLanguage.preferred == nextLanguage.preferred && previousLanguage.preferred != Language.UNKNOWN) {
                    val preferredLanguage = previousLanguage.preferred
                    // For example, with threshold 0.4, [EN, DE, EN] becomes all EN when the middle
                    // result's detected list has EN at 0.45, but not when it is exactly 0.4.
                    if (language.detected.any { it.lang == preferredLanguage && it.probability > confidence }
                        && !vetoes(inputs[i], preferredLanguage)
                    ) {
                        languages[i] = DetectionResult(Type.Neighbor, preferredLanguage, language.detected)
                    }
                }
            }
        }
    }

    public companion object {
        public const val CONFIDENCE_THRESHOLD: Double = 0.4

        public val key: DataHolder.Key<Language> = object : DataHolder.Key<Language>() {}
    }
}
