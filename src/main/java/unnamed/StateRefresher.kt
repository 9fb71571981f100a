/*
 * Runs one refresh job on the papers view model, chosen by stage, and writes results back by
 * copying the state value. Blocking cache and database work runs via withContext before the state
 * is written. When no ranking exists, stage 4 calls back into this class with stage 6. It then
 * starts a sync or a feed refresh only when those parts of the state are empty.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StateRefresher(
    private val owner: PapersViewModel,
    private val stage: Byte
) {
    /**
     * Stage 6 and any value outside 0 to 5 run the ranking job.
     */
    suspend operator fun invoke(scope: CoroutineScope): Unit = when (stage.toInt()) {
        0 -> clearDownloads()
        1 -> loadLibrary()
        2 -> loadResurfaced()
        3 -> loadReactions()
        4 -> refreshIfEmpty()
        5 -> clearResultsAndFetch()
        else -> rankPendingIfEnough()
    }
    private suspend fun clearDownloads() {
        val cache = PdfFileCache(owner.appContext)
        cache.clearCache()
        owner.state.value = owner.state.value.copy(
            downloaded = emptyList(),
            downloadedBytes = emptyMap()
        )
    }

    private suspend fun loadLibrary() {
        val flags = owner.state.value.flags
        val cache = PdfFileCache(owner.appContext)
        // The flags are read from state before the IO switch and passed to the cache load.
        val contents = withContext(Dispatchers.IO) { cache.loadCached(flags) }

        owner.state.value = owner.state.value.copy(
            savedPapers = contents.savedPapers,
            downloaded = contents.downloadedPapers,
            downloadedBytes = contents.downloaded,
            attention = contents.ratedPapers
        )
    }

    private suspend fun loadResurfaced() {
        val pick = withContext(Dispatchers.IO) {
            owner.pickResurfacePaper()
        }
        owner.state.value = owner.state.value.copy(
            resurfaced = pick
        )
    }

    private suspend fun loadReactions() {
        val list = withContext(Dispatchers.IO) {
            owner.database.loadReactions()
        }
        owner.state.value = owner.state.value.copy(
            recentPapers = list
        )
    }

    private suspend fun refreshIfEmpty() {
        if (owner.ranking == null) {
            withContext(Dispatchers.Default) {
                // This runs the stage 6 job on Default, which may still leave ranking null.
                StateRefresher(owner, 6).invoke(this)
            }
        }
        if (owner.state.value.resurfaced == null) {
            owner.startSync()
        }
        if (owner.state.value.feed.isEmpty()) {
            owner.maybeRefresh(false)
        }
    }

    private suspend fun clearResultsAndFetch() {
        withContext(Dispatchers.IO) {
            owner.database.clear()
        }
        // Ranking and its key are cleared with the ratings so no stale ranking remains.
        owner.ranking = null
        owner.rankingKey = null
        owner.state.value = owner.state.value.copy(
            flags = emptyMap(),
            ratedCount = 0,
            judgedCount = 0,
            learningNudge = false,
            attention = emptyList(),
            signals = emptyMap()
        )
        owner.startFetch(false, false)
    }

    private suspend fun rankPendingIfEnough() {
        // With two candidates, rankLocked is never called and this job leaves the ranking
        // unchanged.
        val list = DailyDigest.buildCandidates(owner.database, owner.prefs)
        // Ranking needs at least three entries.
        if (list.size >= 3) {
            owner.rankLocked(list)
        }
    }

}
