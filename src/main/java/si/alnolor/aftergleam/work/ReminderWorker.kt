/*
 * A daily WorkManager job that posts one notification naming the first paper of today's digest. It
 * skips this when reminders are off, when the app was opened today, or when today has no digest
 * row or no stored paper for it; every path reports success. scheduleDaily and untilHour are
 * shared with DailyDigestWorker: they enqueue a one-day periodic request whose first run waits
 * until the next occurrence of the hour.
 */
package si.alnolor.aftergleam.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import unnamed.AppPrefs
import unnamed.PaperDatabase

/** The daily note: at the reminder hour, on a day the app was not opened, names the first paper of today's digest. */
class ReminderWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val prefs = AppPrefs(applicationContext).prefs
        val today = LocalDate.now().toString()
        if (!prefs.getBoolean("reminder_enabled", false)) return Result.success()
        // The day is compared as the string from LocalDate.toString, so last_opened_day has to be
        // stored in that ISO form to match.
        if (prefs.getString("last_opened_day", null) == today) return Result.success()
        val db = PaperDatabase(applicationContext, "aftergleam.db", null, 9)
        val first = db.shownOn(today).firstOrNull() ?: return Result.success()
        val paper = db.papersByIds(listOf(first.paperId)).firstOrNull() ?: return Result.success()
        Notifications.postDailyNote(applicationContext, paper, first.reason)
        return Result.success()
    }

    companion object {
        const val WORK_NAME = "reading_reminder"

        fun schedule(context: Context, hour: Int) = scheduleDaily<ReminderWorker>(context, WORK_NAME, hour)
    }
}

/** Runs [W] daily at [hour]:00; replacing the schedule moves it to the hour given now. */
internal inline fun <reified W : CoroutineWorker> scheduleDaily(context: Context, name: String, hour: Int) {
    val request = PeriodicWorkRequestBuilder<W>(Duration.ofDays(1))
        .setInitialDelay(untilHour(hour))
        .build()
    // CANCEL_AND_REENQUEUE replaces any job already queued under the name. Calling schedule again
    // with a new hour therefore moves the run instead of adding a second one.
    WorkManager.getInstance(context).enqueueUniquePeriodicWork(
        name, ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, request)
}

/** The time from now to the next [hour]:00. */
internal fun untilHour(hour: Int, now: LocalDateTime = LocalDateTime.now()): Duration {
    // Hours outside 0..23 are clamped, so hour 25 schedules 23:00.
    var next = now.toLocalDate().atTime(hour.coerceIn(0, 23), 0)
    // A time equal to or earlier than now rolls over to tomorrow. At 19:30 with hour 19, next
    // becomes 19:00 the following day, a delay of 23 h 30 min.
    if (!next.isAfter(now)) next = next.plusDays(1)
    return Duration.between(now, next)
}
