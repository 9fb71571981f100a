/*
 * Runs one query-driven job on the papers view model, picked by stage, then writes the result into
 * a copied state value. Database and cache reads go through withContext on Default or IO first.
 * The related-papers and search jobs keep their results only if the query still matches the
 * current state. A failed restore becomes a library message instead of throwing.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RatingsImporter(
    private val owner: PapersViewModel,
    private val query: String,
    private val stage: Byte
) {
    /**
     * Any stage other than 0 to 3, negatives included, runs the search.
     */
    suspend operator fun invoke(scope: CoroutineScope): Unit = when (stage.toInt()) {
        0 -> deleteDownload()
        1 -> loadReactions()
        2 -> loadRelated()
        3 -> restoreFromFile()
        else -> searchStored()
    }

    private suspend fun deleteDownload() {
        val cache = PdfFileCache(owner.appContext)
        cache.delete(query)
        // The query acts as the paper id: the paper leaves the downloaded list and its key leaves
        // the byte map.
        owner.state.value = owner.state.value.copy(
            downloaded = owner.state.value.downloaded.filter { it.id != query },
            downloadedBytes = owner.state.value.downloadedBytes - query
        )
    }

    private suspend fun loadReactions() {
        val list = withContext(Dispatchers.Default) {
            owner.database.loadReactions(query)
        }
        owner.state.value = owner.state.value.copy(
            recentPapers = list,
            showLoading = false
        )
    }

    private suspend fun loadRelated() {
        val list = withContext(Dispatchers.IO) {
            owner.database.loadRelated(query)
        }
        // Results are dropped if pastDay changed while loading.
        if (owner.state.value.pastDay == query) {
            owner.state.value = owner.state.value.copy(
                archivePapers = list
            )
        }
    }

    private suspend fun restoreFromFile() {
        try {
            val result = withContext(Dispatchers.IO) {
                owner.database.restore(query)
            }
            // Flags, signals and counts are reread from the database after the restore.
            owner.state.value = owner.state.value.copy(
                flags = owner.database.flagsMap(),
                signals = owner.database.signalMap(),
                ratedCount = owner.countRated(),
                judgedCount = owner.countFeedback(),
                // Ranking needs at least three ratings.
                learningNudge = owner.countRated() >= 3,
                drift = owner.computeStats(),
                libraryMessage = "Restored ${result.count} ratings.",
            )
            // Fetching restarts only when the restore succeeded.
            owner.startFetch(false, false)
        } catch (e: Exception) {
            owner.state.value = owner.state.value.copy(
                libraryMessage = "Could not read that file: ${e.message}"
            )
        }
    }

    private suspend fun searchStored() {
        val list = withContext(Dispatchers.Default) {
            owner.database.search(query)
        }
        // For 10 matches, six are shown and searchPage is 4; for 3 matches it is 0.
        if (owner.state.value.searchQuery.trim() == query) {
            owner.state.value = owner.state.value.copy(
                searchCovered = list.take(6),
                searchPage = (list.size - 6).coerceAtLeast(0)
            )
        }
    }

}
