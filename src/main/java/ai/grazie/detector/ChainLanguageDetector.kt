/*
 * Extends the language detector so each input yields a chain result: the chosen detection plus the
 * set of detections gathered for it. The batch method runs per-input detection and applies the
 * base class neighbour smoothing to the chosen results. Where smoothing produced a result, it is
 * appended to that input's chain and becomes the chosen one.
 */
package ai.grazie.detector

import ai.grazie.nlp.langs.Language
import java.util.LinkedHashSet
import kotlin.jvm.JvmOverloads

/**
 * @param T type of detection input
 */
public abstract class ChainLanguageDetector<T: Any> : LanguageDetector<T>() {

    public class ChainDetectionResult(
        public val result: DetectionResult,
        public val all: LinkedHashSet<DetectionResult>
    ) {
        /**
         * Returns the first entry of that type in insertion order, or null when none matches.
         */
        public fun get(type: Type): DetectionResult? = all.find { type == it.type }
    }

    public abstract fun detectWithDetails(input: T, isReliable: Boolean): ChainDetectionResult

    override fun detect(input: T, isReliable: Boolean) = detectWithDetails(input, isReliable).result

    @JvmOverloads
    public fun detectWithDetails(
        inputs: List<T>,
        isReliable: Boolean,
        confidenceThreshold: Double = CONFIDENCE_THRESHOLD,
        checkCancelled: Runnable = Runnable {}
    ): List<ChainDetectionResult> {
        val chainResults = inputs.map { checkCancelled.run(); detectWithDetails(it, isReliable) }

        val detectionResults = chainResults.mapTo(mutableListOf()) { it.result }
        updateUnknownLanguages(inputs, detectionResults)
        updateUnconfidentLanguages(inputs, detectionResults, confidenceThreshold)

        return chainResults.mapIndexed { idx, chain ->
            // Updated detection has priority
            val language = detectionResults[idx]
            // A known language with Type.Neighbor marks a result set by smoothing; for example,
            // [EN, UNKNOWN, EN] turns the middle chain's result into EN.
            if (language.preferred != Language.UNKNOWN && language.type == Type.Neighbor) {
                // Add the language to the all list and make it the result
                chain.all.add(language)
                ChainDetectionResult(language, chain.all)
            } else chain
        }
    }
}
