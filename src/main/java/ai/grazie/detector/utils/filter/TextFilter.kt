/*
 * Defines the text-to-text filter contract and keeps shared filter instances, mostly
 * pattern-based, combined into two aggregated chains whose linked sets keep the listed order.
 */
package ai.grazie.detector.utils.filter

import ai.grazie.nlp.patterns.RegexPattern
import ai.grazie.nlp.patterns.standard.LikelyPatterns
import ai.grazie.utils.mpp.TextRegex

interface TextFilter {
  fun filter(text: CharSequence): CharSequence

  companion object {
    val URLText = PatternTextFilter(LikelyPatterns.IsURL, LikelyPatterns.IsEmail)

    val ChainedName = PatternTextFilter(LikelyPatterns.ChainedName)
    val Digit = PatternTextFilter(RegexPattern(Regex("""[0-9]+""")))
    val Punctuation = PatternTextFilter(RegexPattern(TextRegex.punctuation))
    val MathSymbols = PatternTextFilter(RegexPattern(Regex("""\p{Sm}""")))
    val MultipleWhitespace = PatternTextFilter(RegexPattern(Regex("""\s+""")))
    val MinorityGroups = MinorityGroupsTextFilter(0.2)

    val ExcelText = PatternTextFilter(LikelyPatterns.IsExcelFormula)
    val CommitTextFilter = CommitPrefixTextFilter()

    /**
     * Matches four or more single ASCII letters separated by whitespace, such as "a b c d", with
     * word boundaries on both sides.
     */
    val SingleLetters = PatternTextFilter(RegexPattern(Regex("[a-zA-Z](\\s+[a-zA-Z]){3,}")).withWordBoundariesAround())
    /**
     * Matches a letter, optional lowercase letters, then an uppercase letter, as in "camelCase";
     * being private, only reliable uses it here.
     */
    private val MixedCaseWord = PatternTextFilter(RegexPattern(Regex("""\p{L}\p{Ll}*\p{Lu}\p{L}*""")).withWordBoundariesAround())

    val default = AggregatedTextFilter(linkedSetOf(CommitTextFilter, URLText, ChainedName, ExcelText, Digit, Punctuation, MathSymbols, SingleLetters, MultipleWhitespace, MinorityGroups))
    /**
     * Same chain as default, with MixedCaseWord added just before MinorityGroups.
     */
    val reliable = AggregatedTextFilter(linkedSetOf(CommitTextFilter, URLText, ChainedName, ExcelText, Digit, Punctuation, MathSymbols, SingleLetters, MultipleWhitespace, MixedCaseWord, MinorityGroups))
  }
}
