package ai.grazie.detector.utils.filter

import ai.grazie.nlp.patterns.RegexPattern

/**
 * Replaces every match of each pattern with one space, so what follows still sees a word break.
 */
class PatternTextFilter(private vararg val patterns: RegexPattern) : TextFilter {
  /**
   * Patterns run in the given order, so a later one sees earlier replacements.
   */
  override fun filter(text: CharSequence): CharSequence =
    patterns.fold(text) { result, pattern -> pattern.regex.replace(result, " ") }
}
