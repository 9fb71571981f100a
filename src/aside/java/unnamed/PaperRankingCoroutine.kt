package unnamed

import java.time.LocalDate
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The fetch steps run only when showRanking is set, but ranking always runs. Any exception ends
 * bootstrapping and records an error instead; a cancellation is passed on.
 */
internal class PaperRankingCoroutine(
    private val showRanking: Boolean,
    private val viewModel: PapersViewModel,
    private val categories: Set<String>,
    private val userFields: List<String>
) {
    suspend fun run() {
        val stateHolder = viewModel.stateHolder
        try {
            if (showRanking) {
                val paperCount = viewModel.fetchPapers(categories, { viewModel.onFetchProgress(it) })
                stateHolder.value = stateHolder.value.copy(
                    progress = "Got $paperCount papers, checking what is popular"
                )
                val popular = withContext(Dispatchers.IO) { fetchPopularity(100) }
                // An empty result leaves both the feed and the popularity list unchanged.
                if (popular.isNotEmpty()) {
                    withContext(Dispatchers.IO) { viewModel.fillDigest(popular) }
                    stateHolder.value = stateHolder.value.copy(
                        popularity = stateHolder.value.popularity + popular
                    )
                }
                stateHolder.value = stateHolder.value.copy(progress = "Looking outside your fields")
                // Fields outside the user's own, chosen by the day of the year
                val outsideFields = FieldRotation.pick(userFields.toSet(), LocalDate.now().dayOfYear)
                if (outsideFields.isNotEmpty()) {
                    val results = ArrayList<Any>()
                    // Batches are collected first, so the feed is refreshed once, and only if any
                    // arrived.
                    ArxivSource.fetch(outsideFields.toSet(), null, { batch -> results.addAll(batch) })
                    if (results.isNotEmpty()) {
                        withContext(Dispatchers.IO) { viewModel.refreshFeed(results) }
                    }
                }
            }
            if (showRanking) {
                stateHolder.value = stateHolder.value.copy(progress = "Ranking")
            }
            withContext(Dispatchers.Default) { viewModel.rankPapers(userFields) }
        } catch (error: Exception) {
            // Cancellation is passed on, not recorded as an error.
            if (error is CancellationException) throw error
            // Uses the exception's message when present, else a fixed text. Ranking is skipped
            // when an earlier step throws.
            stateHolder.value = stateHolder.value.copy(
                isBootstrapping = false,
                error = error.message ?: "Could not reach arXiv"
            )
        }
    }
}
