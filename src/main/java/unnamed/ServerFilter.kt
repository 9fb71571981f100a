/*
 * Validates the categories the reader chose and splits them across preprint servers. normalize
 * keeps only well-formed entries, and filter then gives each server its own categories without the
 * prefix. sources, with find, gives the named arXiv categories and their descriptions.
 */
package unnamed

/**
 * Splits the chosen categories by server. arXiv categories are bare ("cs.LG"); another server's
 * are prefixed with its key ("biorxiv:neuroscience").
 */
object ServerFilter {

    private val servers = setOf("biorxiv", "medrxiv", "chemrxiv") + ArxivServers.nonArxivServers
    /**
     * Lower-case archives with an optional subject after a dot: "cs.LG", "hep-th" and
     * "astro-ph.CO" pass, but "CS.LG" does not.
     */
    private val arxivCategory = Regex("[a-z-]+(\\.[A-Za-z-]+)?")

    /** The well-formed categories among [topics], trimmed; anything else is dropped. */
    fun normalize(topics: Set<String>): Set<String> = topics.map { it.trim() }.filter {
        // The empty default marks an entry with no colon as an arXiv category.
        val server = it.substringBefore(':', "")
        // A prefixed entry needs a known server and at least one character after the colon, so
        // "biorxiv:" is dropped.
        if (server.isEmpty()) arxivCategory.matches(it) else server in servers && it.length > server.length + 1
    }.toSet()

    /** The categories of [server] among [categories], without their prefix. */
    fun filter(server: String, categories: Set<String>): Set<String> =
        if (server == "arxiv") categories.filter { ':' !in it }.toSet()
        else categories.filter { it.startsWith("$server:") }.map { it.substringAfter(':') }.toSet()

    /** The arXiv categories the ranking knows by name, each read as one liked text when chosen. */
    val sources: List<SourceInfo> = listOf(
        SourceInfo("cs.AI", "Artificial Intelligence", "Reasoning, planning, knowledge representation and agents"),
        SourceInfo("cs.CL", "Computation and Language", "Natural language processing, language models and linguistics"),
        SourceInfo("cs.CV", "Computer Vision", "Image and video understanding, recognition and generation"),
        SourceInfo("cs.LG", "Machine Learning", "Learning algorithms, neural networks and their theory"),
        SourceInfo("stat.ML", "Machine Learning (Statistics)", "Statistical learning, inference and probabilistic models"),
        SourceInfo("math.AG", "Algebraic Geometry", "Varieties, schemes, moduli spaces and their invariants"),
        SourceInfo("q-bio.NC", "Neurons and Cognition", "Neural coding, brain circuits and cognitive models"),
        SourceInfo("hep-th", "High Energy Physics - Theory", "Quantum field theory, strings and gravity"),
        SourceInfo("astro-ph.CO", "Cosmology", "The early universe, dark matter and large-scale structure"),
        SourceInfo("quant-ph", "Quantum Physics", "Quantum information, computing and foundations"),
    )

    /**
     * An exact, case-sensitive id match; a category not in sources gives null.
     */
    fun find(id: String): SourceInfo? = sources.firstOrNull { it.id == id }
}

class SourceInfo(val id: String, @JvmField val name: String, @JvmField val description: String)
