/*
 * Scores each seed against the 900 papers that recent returns: two points per shared author and
 * one per shared category. It keeps the ten best with a positive score; sortedByDescending is
 * stable, so ties keep the order recent gave.
 */
package unnamed

/** Stored papers related to others: sharing authors first, then categories, newest first. */
object RelatedPapers {

    /** For each of [papers] that has any, its id and up to ten related stored papers. */
    fun find(database: PaperDatabase, papers: List<Paper>): List<Pair<String, List<Paper>>> {
        val stored = database.recent(900)
        return papers.map { seed ->
            val related = stored.filter { it.id != seed.id }
                .map { Pair(it, 2 * it.authors.count { a -> a in seed.authors } + it.categories.count { c -> c in seed.categories }) }
                .filter { it.second > 0 }
                .sortedByDescending { it.second }
                .take(10)
                .map { it.first }
            Pair(seed.id, related)
        }.filter { it.second.isNotEmpty() }
    }
}
