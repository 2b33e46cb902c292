/*
 * Runs sample messages through the shared filters and checks the text left for detection.
 */
package ai.grazie.detector.utils.filter

import kotlin.test.Test
import kotlin.test.assertEquals

class TextFilterTest {
  @Test
  fun defaultAndReliableCleanACommitMessage() {
    val message = "feat(ui): Open www.example.com or mail bob@example.org, call java.util.List and =SUM(A1:B2) 42 times + x y z w iPhone мир ok."
    // Both results show the web address, email, dotted name, formula, number, one-letter words,
    // Cyrillic word and punctuation gone. The reliable filter also drops iPhone.
    assertEquals("Open or mail call and times iPhone ok", TextFilter.default.filter(message))
    assertEquals("Open or mail call and times ok", TextFilter.reliable.filter(message))
  }

  @Test
  fun commitFilterDropsEachPrefixForm() {
    // Every prefix form, a stacked run of them and no prefix at all must leave the same text,
    // including the colon inside it.
    listOf("ABC-123 ", "#42: ", "[ui] ", "fix: ", "feat(parser): ", "refactor!: ", "[ui][core] JB-7, #8 - fix(io)!: ", "").forEach {
      assertEquals("Update the README: typos", TextFilter.CommitTextFilter.filter(it + "Update the README: typos"))
    }
  }
}
