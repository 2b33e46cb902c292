/*
 * Returns the text after the offset PrefixStripper.stripPrefix reports, copied into a String.
 */
package ai.grazie.detector.utils.filter

import ai.grazie.nlp.stripper.PrefixStripper

class CommitPrefixTextFilter: TextFilter {
  override fun filter(text: CharSequence): CharSequence {
    return text.subSequence(PrefixStripper.stripPrefix(text), text.length).toString()
  }
}
