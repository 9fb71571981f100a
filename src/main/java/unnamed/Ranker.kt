package unnamed

// Declared for the view model's ranking path; the ranking issue joins them to the ranking model.

class RankingResult

object Ranker {
    fun rank(recent: List<Paper>, papers: List<Paper>, older: List<FloatArray>): RankingResult =
        throw NotImplementedError("ranking")
}

fun Paper.toVector(): FloatArray = throw NotImplementedError("ranking")

object RelatedPapers {
    fun find(database: PaperDatabase, papers: List<Paper>): List<Pair<String, List<Paper>>> =
        throw NotImplementedError("related papers")
}
