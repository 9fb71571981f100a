/*
 * Robolectric tests of the main activity's start-up and of opening a paper from a notification.
 * Each test gets a test WorkManager first, so work the activity schedules can be read back by
 * unique name; enqueued counts the work in the ENQUEUED state. The first test follows one install
 * through a first start, the permission answer and a second start, checking preferences, channels
 * and scheduled work after each. The second test stores a paper in the app's database and starts
 * the activity with that paper's id.
 */
package si.alnolor.aftergleam

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import si.alnolor.aftergleam.work.Notifications
import unnamed.AppPrefs
import unnamed.Paper
import unnamed.PaperDatabase
import unnamed.PapersViewModel
import unnamed.waitFor

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test so the activity's WorkManager calls reach the test instance.
     */
    @Before
    fun workManager() = WorkManagerTestInitHelper.initializeTestWorkManager(app)

    private fun enqueued(name: String) =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().count { it.state == WorkInfo.State.ENQUEUED }

    @Test
    fun startSchedulesWorkMakesChannelsRecordsTheOpenAndAsksOnceForNotifications() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        val prefs = AppPrefs(app).prefs
        assertEquals(LocalDate.now().toString(), prefs.getString("last_opened_day", null))
        val channels = app.getSystemService(NotificationManager::class.java)!!.notificationChannels.map { it.id }.sorted()
        assertEquals(listOf(Notifications.ALERT_CHANNEL, Notifications.DAILY_NOTE_CHANNEL), channels)
        val work = listOf("daily_digest", "metadata_refresh", "keyword_alerts", "reading_reminder").associateWith { enqueued(it) }
        // Three jobs are scheduled at once, while the reading reminder waits until notifications
        // are allowed.
        assertEquals(mapOf("daily_digest" to 1, "metadata_refresh" to 1, "keyword_alerts" to 1, "reading_reminder" to 0), work)
        println("Start: work enqueued $work, channels $channels, last_opened_day ${prefs.getString("last_opened_day", null)}")

        // Granting turns the daily reminder on and schedules it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The activity is handed the grant directly, with the request code and the permissions it
        // asked for.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(prefs.getBoolean("notifications_asked", false))
        assertTrue(prefs.getBoolean("reminder_enabled", false))
        assertEquals(1, enqueued("reading_reminder"))

        // The next start asks nothing.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(shadowOf(again).lastRequestedPermission)
        // Starting again still leaves one daily digest job, so start-up does not stack duplicate
        // work.
        assertEquals(1, enqueued("daily_digest"))
    }

    @Test
    fun notificationIntentOpensItsPaper() {
        val paper = Paper("2401.00101", "A title", "", emptyList(), listOf("cs.LG"), "2024-01-10", "2024-01-10", "", "", "arxiv")
        // Uses the same database name the activity opens, so the activity can find this paper.
        PaperDatabase(app, "aftergleam.db", null, 9).insertPapers(listOf(paper))
        val intent = Intent(app, MainActivity::class.java).putExtra(Notifications.EXTRA_PAPER, paper.id)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val model = ViewModelProvider(activity)[PapersViewModel::class.java]
        // Opening happens asynchronously, so the test polls until the paper is being read; opening
        // it also marks it read.
        waitFor { model.uiState.value.reading != null }
        assertEquals(paper, model.uiState.value.reading)
        assertTrue(model.uiState.value.flags.getValue(paper.id).read)
    }
}
