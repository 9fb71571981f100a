package unnamed

// Declared for the view model's search and fetch; the fetching issue writes them.

object SearchRunner {
    suspend fun arxiv(viewModel: PapersViewModel, query: String): Unit = throw NotImplementedError("arXiv search")
    suspend fun local(viewModel: PapersViewModel, query: String): Unit = throw NotImplementedError("local search")
}

class SearchResult(val total: Int, val failed: List<String>)

suspend fun fetchArxiv(categories: List<String>, pageSize: Int): List<Paper> = throw NotImplementedError("arXiv")
suspend fun fetchRxiv(server: String, categories: Set<String>): List<Paper> = throw NotImplementedError(server)
suspend fun fetchFromSource(server: String, categories: Set<String>, maxPages: Int): List<Paper> = throw NotImplementedError(server)
suspend fun fetchChemrxiv(categories: Set<String>, timeoutSeconds: Long): List<Paper> = throw NotImplementedError("chemrxiv")
