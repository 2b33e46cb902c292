package ai.grazie.detector.utils.filter

/**
 * Drops the words whose writing system (the Unicode script of their first letter) holds less than
 * [ratio] of all the letters in the text, and joins the kept words with single spaces.
 */
class MinorityGroupsTextFilter(private val ratio: Double) : TextFilter {
  private val whitespace = Regex("""\s+""")

  override fun filter(text: CharSequence): CharSequence {
    val letters = text.filter { it.isLetter() }.groupingBy { script(it) }.eachCount()
    // Example: 8 Latin and 3 Cyrillic letters with ratio 0.3 give a minimum of 3.3, so the
    // Cyrillic words go.
    val minimum = ratio * letters.values.sum()
    // A word with no letter looks up null and counts 0, so it is kept only when the minimum is 0.
    return text.split(whitespace).filter { word ->
      word.isNotEmpty() && (letters[word.firstOrNull { it.isLetter() }?.let(::script)] ?: 0) >= minimum
    }.joinToString(" ")
  }

  private fun script(letter: Char) = Character.UnicodeScript.of(letter.code)
}
