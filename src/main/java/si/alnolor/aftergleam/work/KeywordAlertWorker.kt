/*
 * Runs a periodic background job that fetches papers for keywords with alerts turned on and posts
 * one notification per keyword about recent papers not yet alerted or seen. schedule enqueues it
 * every six hours, but only on a connected network with the battery not low. KEEP leaves an
 * already scheduled run in place, and cancel removes it by the same unique name. doWork checks the
 * enabled list, the hour and notification permission before it opens the database, then fetches,
 * records ingested ids and runs check, closing the database in every case.
 */
package si.alnolor.aftergleam.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import unnamed.Alert
import unnamed.AppPrefs
import unnamed.KeywordCodec
import unnamed.PaperDatabase
import unnamed.PaperFetcher

class KeywordAlertWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val prefs = AppPrefs(applicationContext)
        // Keeps the order of prefs.keywords(), dropping any not also listed in keywordAlerts().
        val enabled = prefs.keywords().filter { it in prefs.keywordAlerts() }
        if (enabled.isEmpty()) return Result.success()
        val hour = LocalTime.now().hour
        // Outside 8:00 to 20:59 local time the run reports success without fetching, so the next
        // periodic run tries again; hour 21 skips.
        if (hour !in 8..20) return Result.success()
        if (!Notifications.canPost(applicationContext)) return Result.success()

        val db = PaperDatabase(applicationContext, "aftergleam.db", null, 9)
        try {
            val ingested = runCatching {
                PaperFetcher.fetch(enabled) { db.insertPapers(it) }
            }.getOrElse { return Result.failure() }
            prefs.setIngestedIds(prefs.ingestedIds() + ingested)
            check(applicationContext, db, prefs, enabled)
            return Result.success()
        } finally {
            db.close()
        }
    }

    companion object {
        const val WORK_NAME = "keyword_alerts"

        fun schedule(context: Context) {
            val request = PeriodicWorkRequestBuilder<KeywordAlertWorker>(Duration.ofHours(6))
                .setConstraints(Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(true)
                    .build())
                .build()
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }

        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
        }

        /** Rolling 4-day window: notifies once per keyword about papers not alerted before. */
        fun check(
            context: Context,
            db: PaperDatabase,
            prefs: AppPrefs,
            keywords: List<String>,
            date: LocalDate = LocalDate.now(),
        ) {
            // ISO yyyy-MM-dd text, so the string comparison with the first ten characters of
            // published orders the same way as the dates.
            val since = date.minusDays(4).toString()
            val results = keywords.associateWith { db.search(KeywordCodec.encode(it), since, 200) }
            val alerted = db.readableDatabase.rawQuery("SELECT paper_id FROM alerted", null).use { cursor ->
                buildSet<String> {
                    while (cursor.moveToNext()) add(cursor.getString(0))
                }
            }
            val seen = (alerted + db.seenIds()).toHashSet()
            val perKeyword = LinkedHashMap<String, List<Alert>>()
            for ((keyword, alerts) in results) {
                // distinctBy keeps the first copy of an id, and the sort puts the highest score
                // first, breaking ties by newest published.
                val lines = alerts
                    .filter { it.published.take(10) >= since && it.id !in seen }
                    .distinctBy { it.id }
                    .sortedWith(compareByDescending<Alert> { it.score }.thenByDescending { it.published })
                if (lines.isNotEmpty()) {
                    perKeyword[keyword] = lines
                    seen += lines.map { it.id }        // skipped by the keywords that follow
                }
            }
            // Local midnight in epoch millis bounds which earlier alerts count as today's.
            val startOfDay = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
            for ((keyword, alerts) in perKeyword) {
                // This is read before markAlerted so this run's ids are not counted as earlier.
                val earlier = db.alertedSince(keyword, startOfDay)
                db.markAlerted(alerts.map { it.id }, keyword)
                val newIds = (alerts.map { it.id } - earlier).distinct()
                // Rebuilds the list in newIds order, which is score order, and drops ids the
                // database does not return.
                val papers = db.papersByIds(newIds).associateBy { it.id }
                    .let { map -> newIds.mapNotNull { map[it] } }
                Notifications.postKeywordAlert(context, keyword, papers, earlier.isNotEmpty())
            }
        }
    }
}
