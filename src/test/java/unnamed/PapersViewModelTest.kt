package unnamed

import android.os.Looper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class PapersViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val paper = Paper("2401.00001", "A title", "An abstract", listOf("A. Author"), listOf("cs.LG"),
        "2024-01-02", "2024-01-02", "", "", "arxiv")

    private fun signalRows(id: String): List<String> =
        PaperDatabase(app, "aftergleam.db", null, 9).readableDatabase
            .rawQuery("SELECT signal FROM signals WHERE paper_id = ? ORDER BY signal", arrayOf(id))
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    @Test
    fun reactionReplacesTheOtherAndPutsTheOpenPaperFirstInAttention() {
        val model = PapersViewModel(app)
        model.openPaper(paper)
        model.setReaction(paper.id, true)
        model.setReaction(paper.id, false)
        assertEquals(listOf("DISLIKED", "OPENED"), signalRows(paper.id))
        var state = model.uiState.value
        assertEquals(listOf(Pair(paper, 0f)), state.attention)
        assertEquals(1, state.judgedCount)
        model.setReaction(paper.id, true)
        state = model.uiState.value
        assertEquals(listOf(Pair(paper, 1f)), state.attention)
        assertEquals(1, state.ratedCount)
        model.setReaction(paper.id, null)
        assertEquals(listOf("OPENED"), signalRows(paper.id))
        assertTrue(model.uiState.value.attention.isEmpty())
        assertEquals(0, model.countRated())
    }

    @Test
    fun savingSetsFlagAndSignalAndUnsavingClearsBoth() {
        val model = PapersViewModel(app)
        model.toggleSaved(paper.id)
        assertTrue(model.uiState.value.flags.getValue(paper.id).saved)
        assertEquals(listOf("SAVED"), signalRows(paper.id))
        model.toggleSaved(paper.id)
        assertFalse(model.uiState.value.flags.getValue(paper.id).saved)
        assertEquals(emptyList<String>(), signalRows(paper.id))
        // Saved ids end up in the backup with their signals.
        model.toggleSaved(paper.id)
        val entry = JSONObject(model.exportData()).getJSONArray("reactions").getJSONObject(0)
        assertEquals(paper.id, entry.getString("id"))
        assertTrue(entry.getBoolean("saved"))
        assertEquals("SAVED", entry.getJSONArray("signals").getString(0))
    }

    @Test
    fun openingMarksReadAndDwellsAfterFifteenSecondsUnlessClosed() {
        val model = PapersViewModel(app)
        model.openPaper(paper)
        assertTrue(model.uiState.value.flags.getValue(paper.id).read)
        assertEquals(paper, model.uiState.value.reading)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertEquals(listOf("DWELLED", "OPENED"), signalRows(paper.id))

        val other = paper.copy(id = "2401.00002")
        model.openPaper(other)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        model.cancelDwellTimer()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(listOf("OPENED"), signalRows(other.id))
        assertNull(model.uiState.value.reading)
    }

    @Test
    fun dismissingAnErrorClearsItAndLeavesTheNotice() {
        val model = PapersViewModel(app)
        model.state.value = model.state.value.copy(error = "Could not fetch new papers.", fetchFailed = true,
            noticeMessage = "Imported 2 papers")
        model.clearError()
        val state = model.uiState.value
        assertNull(state.error)
        assertFalse(state.fetchFailed)
        assertEquals("Imported 2 papers", state.noticeMessage)
    }

    @Test
    fun reminderSettingsAreSavedAndReadByTheNextViewModel() {
        val model = PapersViewModel(app)
        model.setReminderEnabled(true)
        model.setReminderHour(30)
        val next = PapersViewModel(app).uiState.value
        assertTrue(next.reminderEnabled)
        assertEquals(23, next.reminderHour)
    }

    @Test
    fun supportPromptAsksAfterFiveDaysOfReactionsUnlessQuieted() {
        val db = PaperDatabase(app, "aftergleam.db", null, 9).writableDatabase
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        for (k in 0..3) db.execSQL("INSERT INTO signals VALUES ('a', 'LIKED', ?)", arrayOf(now - k * day))
        db.execSQL("INSERT INTO signals VALUES ('a', 'PASSED', ?)", arrayOf(now - 9 * day))
        val model = PapersViewModel(app)
        assertNull(model.getSupportPrompt())
        db.execSQL("INSERT INTO signals VALUES ('b', 'SAVED', ?)", arrayOf(now - 5 * day))
        assertEquals(SupportPromptState.ASK, model.getSupportPrompt())
        model.snoozeSupportPrompt()
        assertNull(model.getSupportPrompt())
    }

    @Test
    fun seedTopicsSaveOnlyWellFormedCategories() {
        val prefs = AppPrefs(app)
        prefs.prefs.edit().putBoolean("onboarded", true).apply()
        val model = PapersViewModel(app)
        model.setSeedTopics(setOf(" cs.LG ", "Machine learning", "biorxiv:neuroscience", "nowhere:x"))
        assertEquals(setOf("cs.LG", "biorxiv:neuroscience"), prefs.categories())
        model.setSeedTopics(setOf("Machine learning"))
        assertEquals(setOf("cs.LG", "biorxiv:neuroscience"), prefs.categories())
        assertEquals(setOf("Machine learning"), model.uiState.value.seedTopics)
    }

    @Test
    fun returnAfterDaysAwayCountsUnseenPapersAndOldPublishedPapersResurface() {
        val db = PaperDatabase(app, "aftergleam.db", null, 9)
        val today = LocalDate.now()
        fun paper(id: String, published: LocalDate, journal: String = "", comments: String = "") =
            Paper(id, id, "", emptyList(), listOf("cs.LG"), "", published.toString(), "", journal, "arxiv", comments)
        db.insertPapers(listOf(
            paper("old", today.minusMonths(6), journal = "Nature 1 (2024)"),
            paper("withdrawn", today.minusMonths(6), comments = "Accepted at X; this paper has been withdrawn"),
            paper("new1", today.minusDays(1)), paper("new2", today.minusDays(2)), paper("seen", today.minusDays(1)),
        ))
        val shown = "INSERT INTO shown (paper_id, day, slot, reason, confidence, rank) VALUES (?, ?, 'RELEVANCE', '', 1, 0)"
        db.writableDatabase.execSQL(shown, arrayOf("withdrawn", today.minusMonths(5).toString()))
        db.writableDatabase.execSQL(shown, arrayOf("old", today.minusMonths(5).toString()))
        db.writableDatabase.execSQL(shown, arrayOf("old", today.minusMonths(6).toString()))
        db.writableDatabase.execSQL(shown, arrayOf("x", today.minusDays(3).toString()))
        db.setStatus("seen", Reaction.OPENED)

        val model = PapersViewModel(app)
        model.updateReturnNudge()
        assertEquals(today.minusDays(3).toString(), model.uiState.value.awaySince)
        assertEquals(2, model.uiState.value.unseenSinceAway)

        val pick = model.pickResurfacePaper()!!
        assertEquals("old", pick.paper.id)
        assertEquals("Nature 1 (2024)", pick.citation)
        assertEquals(today.minusMonths(6).toString(), pick.firstShown)
    }
}
