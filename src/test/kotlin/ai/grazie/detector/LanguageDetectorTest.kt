/*
 * Tests how list detection settles results from their neighbours, using PresetDetector to return a
 * fixed result for each input string. An unknown run takes the language on both sides when they
 * agree, or at the list's ends. A German result with English at 0.45 switches to English between
 * English neighbours. At 0.4 it does not. A veto blocks every such change. The checkCancelled
 * callback runs once for each input, and its exception ends the batch.
 */
package ai.grazie.detector

import ai.grazie.DataHolder
import ai.grazie.detector.LanguageDetector.DetectionResult
import ai.grazie.detector.LanguageDetector.Type
import ai.grazie.nlp.langs.Language
import ai.grazie.nlp.langs.Language.ENGLISH
import ai.grazie.nlp.langs.Language.GERMAN
import ai.grazie.nlp.langs.Language.UNKNOWN
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

// Hands back a preset result per input: "en", "de", "?" (unknown), "de+en 0.45" (German, English detected at 0.45).
internal class PresetDetector(private val veto: Boolean = false) : ChainLanguageDetector<String>() {
    /**
     * Records each input in the order it is detected, so a test can see where a batch stopped.
     */
    val seen = mutableListOf<String>()

    override fun detectWithDetails(input: String, isReliable: Boolean): ChainDetectionResult {
        seen += input
        val result = when (input) {
            "?" -> DetectionResult.unknown(Type.Ngram)
            "en" -> DetectionResult(Type.Ngram, ENGLISH, arrayOf())
            "de" -> DetectionResult(Type.Ngram, GERMAN, arrayOf())
            else -> DetectionResult(Type.Ngram, GERMAN, arrayOf(DetectedLanguage(ENGLISH, input.substringAfterLast(' ').toDouble())))
        }
        return ChainDetectionResult(result, linkedSetOf(result))
    }

    override fun vetoes(input: String, detected: Language): Boolean = veto
}

class LanguageDetectorTest {
    private fun detect(vararg inputs: String, veto: Boolean = false) =
        PresetDetector(veto).detect(inputs.toList(), false)

    @Test
    fun unknownRunsTakeTheLanguageOfAgreeingNeighbours() {
        // Index 0 has only English after it, 2 and 3 lie between English results, 5 lies between
        // English and German and stays unknown, and 7 has only German before it.
        val results = detect("?", "en", "?", "?", "en", "?", "de", "?")
        assertEquals(listOf(ENGLISH, ENGLISH, ENGLISH, ENGLISH, ENGLISH, UNKNOWN, GERMAN, GERMAN), results.map { it.preferred })
        // Only the replaced entries carry Type.Neighbor.
        assertEquals(listOf(0, 2, 3, 7), results.indices.filter { results[it].type == Type.Neighbor })
        assertEquals(listOf(UNKNOWN, UNKNOWN), detect("?", "?").map { it.preferred })
    }

    @Test
    fun unconfidentResultSwitchesOnlyAboveTheThreshold() {
        val switched = detect("en", "de+en 0.45", "en")[1]
        assertEquals(Type.Neighbor, switched.type)
        assertEquals(ENGLISH, switched.preferred)
        assertEquals(listOf(DetectedLanguage(ENGLISH, 0.45)), switched.detected.toList())
        assertEquals(GERMAN, detect("en", "de+en 0.4", "en")[1].preferred)
    }

    @Test
    fun vetoKeepsTheNeighboursLanguageOff() {
        assertEquals(listOf(ENGLISH, UNKNOWN, ENGLISH, GERMAN, ENGLISH), detect("en", "?", "en", "de+en 0.45", "en", veto = true).map { it.preferred })
    }

    @Test
    fun checkCancelledRunsForEachInputAndItsExceptionStopsTheBatch() {
        var checks = 0
        val detector = PresetDetector()
        detector.detect(listOf("en", "?", "de"), false, checkCancelled = { checks++ })
        assertEquals(3, checks)
        detector.seen.clear()
        assertFailsWith<IllegalStateException> {
            // The first check passes while seen is empty, "en" is then detected, and the second
            // check throws before "?" is reached.
            detector.detect(listOf("en", "?", "de"), false, checkCancelled = { check(detector.seen.isEmpty()) })
        }
        assertEquals(listOf("en"), detector.seen)
    }

    @Test
    fun keyHoldsADetectedLanguage() {
        val holder = DataHolder()
        holder[LanguageDetector.key] = GERMAN
        assertEquals(GERMAN, holder[LanguageDetector.key])
    }
}
