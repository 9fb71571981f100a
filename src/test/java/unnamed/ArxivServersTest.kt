/*
 * Checks that displayName maps known server keys to their names and falls back to arXiv. It also
 * checks that prefixedName leaves arXiv ids bare and prefixes others with the key and a colon.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArxivServersTest {

    @Test
    fun namesServersAndPrefixesIdsOutsideArxiv() {
        assertEquals("bioRxiv", ArxivServers.displayName("biorxiv"))
        assertEquals("Law Archive", ArxivServers.displayName("lawarchive"))
        // Unknown keys, "arxiv" among them, read as arXiv; matching is case-sensitive.
        assertEquals("arXiv", ArxivServers.displayName("BioRxiv"))
        assertEquals("2401.00001", ArxivServers.prefixedName("arxiv", "2401.00001"))
        assertEquals("psyarxiv:abc12", ArxivServers.prefixedName("psyarxiv", "abc12"))
    }
}
