/*
 * Sets out the caller's side of detection: a subclass supplies one result per text, and the
 * library's list call settles each text against its neighbours. WordListDetector filters a text,
 * splits it into words and counts how many appear in each language's word set. main detects a
 * batch of messages, prints each filtered message with its chosen language and type, and then
 * stores the first message's language in a DataHolder.
 */
package example

import ai.grazie.DataHolder
import ai.grazie.detector.ChainLanguageDetector
import ai.grazie.detector.DetectedLanguage
import ai.grazie.detector.LanguageDetector
import ai.grazie.detector.utils.filter.TextFilter
import ai.grazie.nlp.langs.Language

/**
 * The caller's part: a detector that filters each text and picks the language with the most known words.
 */
public class WordListDetector : ChainLanguageDetector<String>() {
    private val words = mapOf(
        Language.ENGLISH to setOf("the", "a", "and", "for", "of", "to", "in", "is", "add", "fix", "update", "remove", "tests"),
        Language.GERMAN to setOf("der", "die", "das", "und", "für", "mit", "ist", "sind", "nicht", "neue", "behoben")
    )

    override fun detectWithDetails(input: String, isReliable: Boolean): ChainDetectionResult {
        val text = (if (isReliable) TextFilter.reliable else TextFilter.default).filter(input)
        // The filters join kept words with single spaces. An empty text still yields one empty
        // token, so tokens.size below is never zero.
        val tokens = text.split(' ').map { it.lowercase() }
        // The language with the most known words wins, and ties go to ENGLISH because it comes
        // first in the map. For "add tests for the parser", English counts 4 of 5 words and German
        // 0, giving English at 0.8.
        val (language, known) = words.map { (language, list) -> language to tokens.count { it in list } }.maxBy { it.second }
        // A text with no known word, such as "Refactoring", gets an unknown result.
        val result = if (known == 0) DetectionResult.unknown(Type.List)
        else DetectionResult(Type.List, language, arrayOf(DetectedLanguage(language, known.toDouble() / tokens.size)))
        return ChainDetectionResult(result, linkedSetOf(result))
    }
}

public fun main(args: Array<String>) {
    val messages = args.toList().ifEmpty {
        listOf("[ui] ABC-123: fix the login form for 2 users, see https://example.com/issues/123", "Refactoring", "add tests for the parser")
    }
    // Detecting the list together lets the unknown "Refactoring" take English from the English
    // messages on either side.
    val results = WordListDetector().detectWithDetails(messages, isReliable = false)
    messages.zip(results).forEach { (message, chain) ->
        println("\"${TextFilter.default.filter(message)}\" -> ${chain.result.preferred} (${chain.result.type})")
    }
    val holder = DataHolder()
    // Stores the first message's preferred language under the shared detector key.
    holder[LanguageDetector.key] = results.first().result.preferred
    println("DataHolder[LanguageDetector.key] = ${holder[LanguageDetector.key]}")
}
