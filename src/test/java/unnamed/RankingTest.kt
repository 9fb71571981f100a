package unnamed

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import si.alnolor.aftergleam.work.DailyDigestWorker

@RunWith(RobolectricTestRunner::class)
class RankingTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db by lazy { PaperDatabase(app, "aftergleam.db", null, 9) }
    private val today = LocalDate.now()

    /** Forty papers, thirty on sparse attention in transformers (cs.LG), ten on moduli of curves (math.AG); four a day. */
    private fun storePapers(): List<Paper> {
        val papers = (0 until 40).map { i ->
            val learning = i % 4 != 1
            Paper("2401.%05d".format(i),
                if (learning) "Sparse attention transformers $i" else "Moduli of curves $i",
                if (learning) "We study sparse attention in transformers for long sequences." else "We study moduli spaces of marked curves and their invariants.",
                listOf("Author $i"), listOf(if (learning) "cs.LG" else "math.AG"),
                today.minusDays(i / 4L).toString(), today.minusDays(i / 4L).toString(), "", if (i == 7) "Ann. Math. 1 (2024)" else "", "arxiv")
        }
        db.insertPapers(papers)
        AppPrefs(app).saveCategories(setOf("cs.LG"))
        return papers
    }

    private fun shownToday(): List<Triple<String, String, Int>> =
        db.readableDatabase.rawQuery("SELECT paper_id, slot, rank FROM shown WHERE day = ? ORDER BY rank", arrayOf(today.toString()))
            .use { c -> generateSequence { if (c.moveToNext()) Triple(c.getString(0), c.getString(1), c.getInt(2)) else null }.toList() }

    private fun runDigest() = assertEquals(ListenableWorker.Result.success(),
        runBlocking { TestListenableWorkerBuilder<DailyDigestWorker>(app).build().doWork() })

    @Test
    fun digestWorkerWritesTodaysPicksWithSlotsReasonsAndRanks() {
        storePapers()
        for (id in listOf("2401.00000", "2401.00002", "2401.00004")) db.setStatus(id, Reaction.LIKED)
        db.setStatus("2401.00001", Reaction.DISLIKED)
        runDigest()
        val rows = shownToday()
        // One bridge, nineteen relevance picks, up to five explorations from below them, and the rest filled.
        assertEquals(25, rows.size)
        assertEquals((0 until 25).toList(), rows.map { it.third })
        // Papers with feedback are never picked again.
        assertTrue(rows.none { it.first in setOf("2401.00000", "2401.00001", "2401.00002", "2401.00004") })
        assertEquals(setOf("RELEVANCE", "BRIDGE", "EXPLORATION"), rows.map { it.second }.toSet())
        // The bridge is a paper outside the chosen categories.
        val bridge = rows.single { it.second == "BRIDGE" }.first
        assertEquals(listOf("math.AG"), db.papersByIds(listOf(bridge)).single().categories)
        assertTrue(rows.count { it.second == "EXPLORATION" } in 1..5)
        val reasons = db.shownOn(today.toString()).map { it.reason }
        assertTrue(reasons.any { it.startsWith("Shares ") })

        // A second run the same day picks among papers not shown yet.
        runDigest()
        assertTrue(shownToday().map { it.first }.intersect(rows.map { it.first }.toSet()).isEmpty())
    }

    @Test
    fun withFewerThanThreeReactionsNoModelIsTrainedAndRecentWellReceivedPapersComeFirst() {
        val papers = storePapers()
        db.setStatus("2401.00000", Reaction.LIKED)
        // A digest with room for every candidate takes them without sampling.
        AppPrefs(app).prefs.edit().putInt("digest_size", 50).apply()
        val feedback = DailyDigest.buildCandidates(db, AppPrefs(app))
        assertNull(Ranker.createTextModel(papers, feedback, emptyList()))
        runDigest()
        val rows = shownToday()
        // Without a model there is no exploration; by score the published paper leads, then the
        // newest, the later stored first.
        assertTrue(rows.none { it.second == "EXPLORATION" })
        assertEquals(listOf("2401.00007", "2401.00003", "2401.00002"), rows.filter { it.second == "RELEVANCE" }.take(3).map { it.first })
    }

    @Test
    fun viewModelReusesItsRankingUntilAReactionOrANewPaper() {
        storePapers()
        for (id in listOf("2401.00000", "2401.00002", "2401.00004")) db.setStatus(id, Reaction.LIKED)
        val model = PapersViewModel(app)
        val feedback = DailyDigest.buildCandidates(db, model.prefs)
        val first = model.rankedFeed(feedback)
        assertNotNull(first)
        assertSame(first, model.rankedFeed(feedback))
        model.setReaction("2401.00006", true)
        val second = model.rankedFeed(feedback)
        assertNotSame(first, second)
        assertSame(second, model.rankedFeed(feedback))
        db.insertPapers(listOf(Paper("2402.00001", "Newest", "", emptyList(), listOf("cs.LG"), "2099-01-01", "2099-01-01", "", "", "arxiv")))
        assertNotSame(second, model.rankedFeed(feedback))
    }

    @Test
    fun fillDigestTopsTheDigestUpFromRelatedPapersInTurn() {
        val papers = storePapers()
        val model = PapersViewModel(app)
        // Two seeds: one on attention (cs.LG), one on curves (math.AG); each finds up to ten related papers.
        runBlocking { model.fillDigest(listOf(papers[0], papers[1])) }
        val entries = model.uiState.value.digest.entries
        // 19 distinct related papers make a target of twelve, taken from each seed's list in turn.
        assertEquals(12, entries.size)
        assertEquals(listOf("2401.00000", "2401.00001"), entries.take(2).map { it.first })
        assertEquals(12, entries.map { it.second.id }.toSet().size)
        runBlocking { model.fillDigest(listOf(papers[2])) }
        assertEquals(entries, model.uiState.value.digest.entries)
    }
}
