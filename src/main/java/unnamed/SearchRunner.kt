package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The search behind [PapersViewModel.refreshFeed]: arXiv, and the papers stored here. */
object SearchRunner {

    /** Asks arXiv for [query] and shows its answers, unless the query changed meanwhile. */
    suspend fun arxiv(viewModel: PapersViewModel, query: String) {
        val state = viewModel.state
        try {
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

    /** Finds [query] in the stored papers' titles, abstracts and authors, newest first; six are shown. */
    suspend fun local(viewModel: PapersViewModel, query: String) {
        val like = KeywordCodec.encode(query)
        val papers = withContext(Dispatchers.IO) {
            viewModel.database.readableDatabase.rawQuery(
                "SELECT * FROM papers WHERE title LIKE ?1 ESCAPE '\\' OR abstract LIKE ?1 ESCAPE '\\' " +
                    "OR authors LIKE ?1 ESCAPE '\\' ORDER BY published DESC",
                arrayOf(like),
            ).use { c -> generateSequence { if (c.moveToNext()) PaperDatabase.readPaper(c) else null }.toList() }
        }
        val state = viewModel.state
        if (state.value.searchQuery.trim() != query) return
        state.value = state.value.copy(
            searchCovered = papers.take(6),
            searchPage = (papers.size - 6).coerceAtLeast(0),
            // The arXiv search, when it runs, ends the loading.
            searchLoading = state.value.searchLoading && state.value.searchSource == SearchSource.ARXIV,
        )
    }
}

class SearchResult(val total: Int, val failed: List<String>)
