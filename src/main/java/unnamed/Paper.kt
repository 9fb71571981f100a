/*
 * Defines the value types that the database, the ranking and the screens pass between them. They
 * cover a stored preprint with the derived views the ranker reads, the reader's reactions, and
 * per-paper flags. They also cover digest rows and results, statistics and small state enums.
 * PaperRating combines a set of stored Reaction names into one score, which the database and the
 * topic counts build on.
 */
package unnamed

/** One stored preprint; [source] is the server it came from ("arxiv", "biorxiv", ...). */
data class Paper(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val abstract: String,
    @JvmField val authors: List<String>,
    @JvmField val categories: List<String>,
    @JvmField val updated: String,
    /** yyyy-MM-dd, so that the SQL compares dates as text. */
    @JvmField val published: String,
    @JvmField val pdfUrl: String,
    @JvmField val journalRef: String,
    @JvmField val source: String,
    @JvmField val comments: String = "",
) {
    /**
     * summary and journal are read-only aliases of abstract and journalRef; no separate value is
     * stored behind them.
     */
    val summary: String get() = abstract
    val journal: String get() = journalRef
    /** The topics the ranking groups papers by. */
    val tags: List<String> get() = categories
    /** The day the ranking counts a paper's age from. */
    val date: String get() = published

    /** The paper's page on its server, by DOI: bioRxiv and medRxiv name their pages so. */
    fun doiLink(): String = "https://www.$source.org/content/$id"

    /** The text the ranking model reads. */
    fun text(): String = "$title. $abstract"
}

/** What the reader did with a paper; the name is stored in the signal column of `signals`. */
enum class Reaction { LIKED, DISLIKED, SAVED, SHARED, OPENED, DWELLED }

/**
 * A paper's saved and read marks, one row per paper in the flags table. EMPTY is the starting
 * value when a paper has no row yet.
 */
data class PaperFlags(val saved: Boolean, val read: Boolean) {
    companion object {
        val EMPTY = PaperFlags(saved = false, read = false)
    }
}

/** The signals stored for one paper. */
data class PaperRating(val signals: Set<Reaction>) {
    /**
     * How well the paper was received, from 0 to 1: a dislike is 0 whatever else was done, else
     * the strongest signal counts. Null when only opens were recorded, which rate nothing.
     */
    val rating: Float?
        get() = if (Reaction.DISLIKED in signals) 0f
        else signals.mapNotNull { weights[it] }.maxOrNull()

    companion object {
        // OPENED has no weight, so its signals map to null and are skipped. For example, {SAVED,
        // OPENED} rates 0.9. {LIKED, DISLIKED} rates 0 because the dislike check comes first.
        // {OPENED} alone leaves an empty list, so maxOrNull gives null.
        private val weights = mapOf(
            Reaction.LIKED to 1f,
            Reaction.SAVED to 0.9f,
            Reaction.SHARED to 0.8f,
            Reaction.DWELLED to 0.6f,
        )
    }
}

/** A row of `shown`: a paper put in a day's digest. */
data class ShownPaper(@JvmField val paperId: String, @JvmField val slot: String, @JvmField val reason: String, @JvmField val confidence: Float)

/**
 * Why a pick entered the digest. Ranker creates every item as RELEVANCE and copies items to BRIDGE
 * or EXPLORATION when it places them in those slots.
 */
enum class PickReason { RELEVANCE, BRIDGE, EXPLORATION }

/** The day's digest: [entries] shown, [covered] already covered elsewhere, each with its source. */
data class Digest(
    val entries: List<Pair<String, Paper>> = emptyList(),
    val covered: List<Pair<String, Paper>> = emptyList(),
)

data class ResurfacePick(val paper: Paper, val citation: String, val firstShown: String)

data class PapersStats(
    val growing: List<String>,
    val fading: List<String>,
    val authors: List<String>,
    val judged: Int,
    val liked: Int,
    val recentCount: Int,
    val olderCount: Int,
)

enum class SupportPromptState { ASK, THANKS }

enum class SearchSource { ARXIV, LOCAL }

enum class LoadState { LOADING }

/** A paper that matches a keyword; [score] is higher when the title matches. */
data class Alert(val id: String, val published: String, val score: Float)
