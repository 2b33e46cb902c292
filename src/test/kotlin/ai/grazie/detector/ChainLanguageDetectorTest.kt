/*
 * Checks that detecting a list rewrites an unknown entry from its neighbours while keeping the
 * entry's first result in its chain.
 */
package ai.grazie.detector

import ai.grazie.detector.LanguageDetector.Type
import ai.grazie.nlp.langs.Language.ENGLISH
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertSame

class ChainLanguageDetectorTest {
    @Test
    fun replacedEntryBecomesTheResultAndJoinsAll() {
        val detector = PresetDetector()
        val chains = detector.detectWithDetails(listOf("en", "?", "en"), false)
        val unknown = chains[1].get(Type.Ngram)!!
        assertEquals(ENGLISH, chains[1].result.preferred)
        // The chain lists the first Ngram result before the replacement, and the replacement is
        // also stored under Type.Neighbor; the untouched first chain holds only its own result.
        assertEquals(listOf(unknown, chains[1].result), chains[1].all.toList())
        assertSame(chains[1].result, chains[1].get(Type.Neighbor))
        assertNull(chains[0].get(Type.Neighbor))
        assertEquals(1, chains[0].all.size)
        assertEquals(ENGLISH, detector.detect("en", false).preferred)
    }
}
