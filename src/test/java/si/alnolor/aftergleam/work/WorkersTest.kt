/*
 * Robolectric tests of the background workers against StubRule's stub server and the app's
 * database. The notification permission is granted before each test so workers may post, and shown
 * inserts a digest row dating when a paper was shown. One test runs the keyword alert check and
 * taps its Save actions. One checks that the reading reminder posts only on a day without an open.
 * One checks that the metadata refresh asks nothing when no paper qualifies and fills fields when
 * some do.
 */
package si.alnolor.aftergleam.work

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppPrefs
import unnamed.Paper
import unnamed.PaperDatabase
import unnamed.PaperFetcher
import unnamed.StubRule
import unnamed.waitFor

@RunWith(RobolectricTestRunner::class)
class WorkersTest {

    @get:Rule val server = StubRule()
    private val app = RuntimeEnvironment.getApplication()
    private val db by lazy { PaperDatabase(app, "aftergleam.db", null, 9) }
    private val manager by lazy { app.getSystemService(NotificationManager::class.java)!! }

    @Before
    fun allowNotifications() = shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    private fun paper(id: String, title: String) =
        Paper(id, title, "", emptyList(), listOf("cs.LG"), "2024-01-10", "2024-01-10", "", "", "arxiv")

    private fun shown(id: String, day: LocalDate) =
        db.writableDatabase.execSQL("INSERT INTO shown (paper_id, day, slot, reason, confidence, rank) VALUES (?, ?, 'RELEVANCE', 'Matches your keyword', 0.9, 0)",
            arrayOf(id, day.toString()))

    @Test
    fun keywordAlertGroupsMatchingPapersAndSaveClearsRowThenSummary() {
        val prefs = AppPrefs(app)
        prefs.prefs.edit().putString("keywords", "attention\nmoduli").putStringSet("keyword_alerts", setOf("attention")).apply()
        // Only keywords with alerts turned on are checked, which here leaves "attention" alone.
        val keywords = prefs.keywords().filter { it in prefs.keywordAlerts() }
        runBlocking { PaperFetcher.fetch(keywords) { db.insertPapers(it) } }
        KeywordAlertWorker.check(app, db, prefs, keywords, LocalDate.parse("2024-01-11"))

        // Sorting on the group-summary bit puts the rows first and the summary last.
        val notes = manager.activeNotifications.sortedBy { it.notification.flags and Notification.FLAG_GROUP_SUMMARY }
        // Two matching papers give two rows plus one group summary.
        assertEquals(3, notes.size)
        val (rows, summary) = notes.partition { it.notification.flags and Notification.FLAG_GROUP_SUMMARY == 0 }
        assertEquals(1, summary.size)
        assertEquals(listOf("Save"), rows.flatMap { it.notification.actions.map { a -> a.title.toString() } }.distinct())

        rows[0].notification.actions[0].actionIntent.send()
        // Saving one paper removes its row, leaving the other row and the summary.
        waitFor { manager.activeNotifications.size == 2 }
        val saved = db.flagsMap().filterValues { it.saved }.keys
        assertEquals(1, saved.size)
        rows[1].notification.actions[0].actionIntent.send()
        // Saving the last row also removes the summary.
        waitFor { manager.activeNotifications.isEmpty() }
        assertEquals(2, db.flagsMap().count { it.value.saved })
    }

    @Test
    fun reminderPostsTheDailyNoteOnlyOnADayWithoutAnOpen() {
        val today = LocalDate.now()
        db.insertPapers(listOf(paper("2401.00101", "Sparse  attention")))
        // A paper shown today and a last open yesterday make today a day without an open.
        shown("2401.00101", today)
        val prefs = AppPrefs(app).prefs
        prefs.edit().putBoolean("reminder_enabled", true).putString("last_opened_day", today.minusDays(1).toString()).apply()
        val worker = TestListenableWorkerBuilder<ReminderWorker>(app).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        val note = manager.activeNotifications.single().notification
        // The note's text is the title with its run of spaces reduced to one.
        assertEquals("Sparse attention", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        manager.cancelAll()
        // Once today counts as opened, the worker posts nothing.
        prefs.edit().putString("last_opened_day", today.toString()).apply()
        runBlocking { TestListenableWorkerBuilder<ReminderWorker>(app).build().doWork() }
        assertTrue(manager.activeNotifications.isEmpty())
    }

    @Test
    fun metadataWorkerFillsCommentsAndJournalAndAsksNothingWhenNothingQualifies() {
        val worker = TestListenableWorkerBuilder<MetadataRefreshWorker>(app).build()
        runBlocking { worker.doWork() }
        // With no stored papers, the worker sends no request to the stub.
        assertEquals(0, server.stub.requests.get())

        db.insertPapers(listOf(paper("2401.00102", "Calibrated"), paper("2401.00103", "Tokenizers")))
        // Both papers were shown six months ago, which makes them ones the worker refreshes.
        shown("2401.00102", LocalDate.now().minusMonths(6))
        shown("2401.00103", LocalDate.now().minusMonths(6))
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        val papers = db.papersByIds(listOf("2401.00102", "2401.00103")).associateBy { it.id }
        // Filled from the stub's answers: a journal reference for one paper and comments for the
        // other.
        assertEquals("J. Mach. Learn. Res. 25 (2024) 1-30", papers.getValue("2401.00102").journalRef)
        assertEquals("Accepted at ACL 2024", papers.getValue("2401.00103").comments)
    }
}
