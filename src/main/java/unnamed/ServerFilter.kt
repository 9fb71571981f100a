package unnamed

/**
 * Splits the chosen categories by server. arXiv categories are bare ("cs.LG"); another server's
 * are prefixed with its key ("biorxiv:neuroscience").
 */
object ServerFilter {

    private val servers = setOf("biorxiv", "medrxiv", "chemrxiv") + ArxivServers.nonArxivServers
    private val arxivCategory = Regex("[a-z-]+(\\.[A-Za-z-]+)?")

    /** The well-formed categories among [topics], trimmed; anything else is dropped. */
    fun normalize(topics: Set<String>): Set<String> = topics.map { it.trim() }.filter {
        val server = it.substringBefore(':', "")
        if (server.isEmpty()) arxivCategory.matches(it) else server in servers && it.length > server.length + 1
    }.toSet()

    /** The categories of [server] among [categories], without their prefix. */
    fun filter(server: String, categories: Set<String>): Set<String> =
        if (server == "arxiv") categories.filter { ':' !in it }.toSet()
        else categories.filter { it.startsWith("$server:") }.map { it.substringAfter(':') }.toSet()
}
