/*
 * Pairs a language with the probability a detector gave it.
 */
package ai.grazie.detector

import ai.grazie.nlp.langs.Language

public data class DetectedLanguage(val lang: Language, val probability: Double)
