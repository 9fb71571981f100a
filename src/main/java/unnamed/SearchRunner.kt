/*
 * Runs the two halves of a search into the view model's state. Before writing, both arxiv and
 * local compare the current trimmed query with the one they were given, so a late answer to an
 * older query is dropped. searchLoading is cleared by arxiv when the source is arXiv and by local
 * otherwise.
 */
package unnamed

import kotlinx.coroutines.coroutineScope

/** The search behind [PapersViewModel.search]: arXiv, and the papers stored here. */
object SearchRunner {

    /** Asks arXiv for [query] and shows its answers, unless the query changed meanwhile. */
    suspend fun arxiv(viewModel: PapersViewModel, query: String) {
        val state = viewModel.state
        try {
            // The first 50 answers, from offset 0.
            val papers = ArxivApi.query(mapOf("search_query" to ArxivApi.anyOf("all", listOf(query))), 0, 50).second
            if (state.value.searchQuery.trim() != query) return
            state.value = state.value.copy(
                searchResults = papers.map { RankedItem(it, 0f, 0f, PickReason.RELEVANCE, null, false) },
                searchLoading = false,
            )
        } catch (e: Exception) {
            if (state.value.searchQuery.trim() != query) return
            state.value = state.value.copy(searchError = PapersViewModel.describeError(e, "search arXiv"), searchLoading = false)
        }
    }

    /** Finds [query] in the stored papers, as the library's search does; six are shown. */
    suspend fun local(viewModel: PapersViewModel, query: String) = coroutineScope {
        RatingsImporter(viewModel, query, 4).invoke(this)
        val state = viewModel.state
        // The arXiv search, when it runs, ends the loading.
        if (state.value.searchQuery.trim() == query && state.value.searchSource != SearchSource.ARXIV)
            state.value = state.value.copy(searchLoading = false)
    }
}

class SearchResult(val total: Int, val failed: List<String>)
