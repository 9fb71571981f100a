/*
 * Once a week, looks up fresh arXiv metadata for papers shown three to twelve months ago whose
 * comments and journal reference are still empty, and saves what comes back. schedule registers
 * the job once, and WorkManager then runs doWork.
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
import unnamed.MetadataFetcher
import unnamed.PaperDatabase

class MetadataRefreshWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val db = PaperDatabase(applicationContext, "aftergleam.db", null, 9)
        val today = LocalDate.now()
        // The window runs from twelve months back to three months back, both ends included, with
        // the bounds passed as yyyy-MM-dd strings; newest first, capped at 200 ids.
        val ids = db.readableDatabase.rawQuery(
            "SELECT DISTINCT s.paper_id\n" +
                "FROM shown s\n" +
                "JOIN papers p ON p.id = s.paper_id\n" +
                "WHERE s.day BETWEEN ? AND ?\n" +
                "  AND p.comments = '' AND p.journal_ref = ''\n" +
                "  -- arXiv ids only: the refresher asks arXiv, and a bioRxiv DOI sent there is a\n" +
                "  -- request that can only fail.\n" +
                "  AND p.source = 'arxiv'\n" +
                "ORDER BY s.day DESC\n" +
                "LIMIT ?",
            arrayOf(
                today.minusMonths(12).toString(),
                today.minusMonths(3).toString(),
                200.toString(),
            )
        ).use { cursor ->
            buildList {
                while (cursor.moveToNext()) add(cursor.getString(0))
            }
        }
        // With nothing to look up, the run ends without a network call.
        if (ids.isEmpty()) return Result.success()

        return try {
            val fetched = MetadataFetcher.fetch(ids)
            // An empty answer skips the write but still counts as success.
            if (fetched.isNotEmpty()) db.storeMetadata(fetched)
            Result.success()
        } catch (_: Exception) {
            // This run is not retried; the next try comes with the next weekly period.
            Result.failure()
        }
    }

    companion object {
        const val WORK_NAME = "metadata_refresh"

        fun schedule(context: Context) {
            // The first run waits at least 12 hours, then repeats every 7 days, only on an
            // unmetered network while charging.
            val request = PeriodicWorkRequestBuilder<MetadataRefreshWorker>(
                Duration.ofDays(7),
            )
                .setInitialDelay(Duration.ofHours(12))
                .setConstraints(
                    Constraints(
                        requiredNetworkType = NetworkType.UNMETERED,
                        requiresCharging = true,
                    )
                )
                .build()
            // KEEP leaves an already queued job and its timing as they are, so repeated schedule
            // calls do not reset the clock.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                WORK_NAME,
                ExistingPeriodicWorkPolicy.KEEP,
                request,
            )
        }
    }
}
