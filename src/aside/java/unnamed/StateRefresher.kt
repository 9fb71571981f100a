package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StateRefresher(
    private val owner: PapersViewModel,
    private val stage: Byte
) {
    /**
     * Any stage other than 0 to 5 runs the ranking path. refreshIfEmpty relies on this by passing
     * 6.
     */
    suspend operator fun invoke(scope: CoroutineScope): Unit = when (stage.toInt()) {
        0 -> resetStateToEmpty()
        1 -> loadListFromDatabase()
        2 -> loadRatingsOnly()
        3 -> loadReactionsOnly()
        4 -> refreshIfEmpty()
        5 -> clearResultsAndFetch()
        else -> rankPendingIfEnough()
    }
    private suspend fun resetStateToEmpty() {
        val cache = PdfFileCache(owner.context)
        cache.clearCache()
        owner.state.value = owner.state.value.copy(
            downloadedPapers = emptyList(),
            downloaded = emptyMap()
        )
    }

    private suspend fun loadListFromDatabase() {
        val reactions = owner.state.value.reactions
        val cache = PdfFileCache(owner.context)
        // State is read again after the IO load, so changes made while it ran are kept in the
        // copy.
        val contents = withContext(Dispatchers.IO) { cache.loadCached(reactions) }
        val value = owner.state.value

        owner.state.value = value.copy(
            savedPapers = contents.savedPapers,
            downloadedPapers = contents.downloadedPapers,
            downloaded = contents.downloaded,
            ratedPapers = contents.ratedPapers
        )
    }

    private suspend fun loadRatingsOnly() {
        val (list, source) = withContext(Dispatchers.IO) {
            owner.database.loadRatings()
        }
        owner.state.value = owner.state.value.copy(
            resurfaced = list,
            resurfaceSource = source
        )
    }

    private suspend fun loadReactionsOnly() = run {
        val list = withContext(Dispatchers.IO) {
            owner.database.loadReactions()
        }
        owner.state.value = owner.state.value.copy(
            highlights = list
        )
    }

    private suspend fun refreshIfEmpty() {
        if (owner.ranking == null) {
            withContext(Dispatchers.Default) {
                // Ranking runs on Default and only when no ranking exists yet. It finishes before
                // the emptiness checks below.
                StateRefresher(owner, 6).invoke(this)
            }
        }
        if (owner.state.value.resurfaced.isEmpty()) {
            owner.startSync()
        }
        if (owner.state.value.explore.isEmpty()) {
            owner.maybeRefresh(false)
        }
    }

    private suspend fun clearResultsAndFetch() {
        withContext(Dispatchers.IO) {
            owner.database.clear()
        }
        // Ranking and its key are cleared together, so a ranking built from the cleared data is
        // not reused.
        owner.ranking = null
        owner.rankingKey = null
        owner.state.value = owner.state.value.copy(
            reactions = emptyMap(),
            ratingCount = 0,
            remainingCount = 0,
            canRank = false,
            ratedPapers = emptyList(),
            ratings = emptyMap()
        )
        // The fetch starts only after the reset state is published.
        owner.startFetch(false, false)
    }

    private suspend fun rankPendingIfEnough() {
        val list = collectRankingInputs(owner.prefs, owner.interactions)
        // Ranking needs at least three entries.
        if (list.size >= 3) {
            owner.rankPapersLocked(list)
        }
    }

}
