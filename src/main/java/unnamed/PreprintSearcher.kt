package unnamed

import kotlin.coroutines.cancellation.CancellationException

object PreprintSearcher {

    val sourceSet: Set<String> = ArxivServers.nonArxivServers

    /**
     * Queries each selected source in turn and hands every batch to [onBatch].
     * Sources whose request fails contribute no papers and are listed in the result.
     */
    suspend fun search(
        sources: Set<String>,
        pageSize: Int = 300,
        timeoutSeconds: Long = 3L,
        maxPages: Int = 4,
        onStatus: (suspend (String) -> Unit)? = null,
        onBatch: suspend (List<Paper>) -> Unit,
    ): SearchResult {
        var total = 0
        val failed = ArrayList<String>()

        // A failing source yields an empty batch and is recorded by its display name.
        suspend fun fetch(source: String, block: suspend () -> List<Paper>) {
            onStatus?.invoke("Fetching from " + ArxivServers.displayName(source))
            // A failure still reaches onBatch as an empty batch, so callers see one batch per
            // queried source.
            val result = runCatching { block() }
            // Cancellation ends the whole search instead of counting as this source's failure.
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            val loaded = result.getOrDefault(emptyList())
            if (result.isFailure) {
                failed += ArxivServers.displayName(source)
            }
            // Only papers actually loaded count towards the returned total.
            total += loaded.size
            onBatch(loaded)
        }

        // Sources are queried in a fixed order: arxiv, then biorxiv and medrxiv, then the other
        // servers, and chemrxiv last. Each is skipped when nothing is selected for it.
        val arxivLike = ServerFilter.filter("arxiv", sources).toList()
        if (arxivLike.isNotEmpty()) {
            fetch("arxiv") { fetchArxiv(arxivLike, pageSize) }
        }
        for (server in arrayOf("biorxiv", "medrxiv")) {
            val categories = ServerFilter.filter(server, sources)
            if (categories.isNotEmpty()) {
                fetch(server) { fetchRxiv(server, categories) }
            }
        }
        for (server in sourceSet) {
            val categories = ServerFilter.filter(server, sources)
            if (categories.isNotEmpty()) {
                fetch(server) { fetchFromSource(server, categories, maxPages) }
            }
        }
        val chemrxiv = ServerFilter.filter("chemrxiv", sources)
        if (chemrxiv.isNotEmpty()) {
            fetch("chemrxiv") { fetchChemrxiv(chemrxiv, timeoutSeconds) }
        }
        return SearchResult(total, failed)
    }
}
