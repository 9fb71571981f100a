/*
 * A WorkManager job that opens the app database and ranks today's digest again, without usage
 * counts or a cached model, and then reports success. schedule registers it as a daily unique job
 * at the given hour through scheduleDaily.
 */
package si.alnolor.aftergleam.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.time.LocalDate
import unnamed.AppPrefs
import unnamed.DailyDigest
import unnamed.PaperDatabase

/** Refreshes the day's digest at the digest hour, so today's rows of `shown` exist before the app is opened. */
class DailyDigestWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Opened with the same name and version that ReminderWorker uses, so both read one
        // database.
        val db = PaperDatabase(applicationContext, "aftergleam.db", null, 9)
        // No usage counts are known here, and the model is trained afresh.
        DailyDigest.refreshShownPapers(db, AppPrefs(applicationContext), emptyMap<String, Int>(), LocalDate.now().toString(), null, 0)
        return Result.success()
    }

    companion object {
        const val WORK_NAME = "daily_digest"

        fun schedule(context: Context, hour: Int) = scheduleDaily<DailyDigestWorker>(context, WORK_NAME, hour)
    }
}
