/*
 * Reads where a paper went from its comments and journal reference. One pattern flags withdrawn or
 * retracted papers. label prefers a non-blank journal reference over a capitalised note of
 * acceptance or publication taken from the comments.
 */
package unnamed

/** What a paper's comments and journal reference say of where it went. */
object PaperHelper {

    /** Comments of a paper that was withdrawn or retracted. */
    val pattern = Regex("\\b(withdrawn|retracted)\\b", RegexOption.IGNORE_CASE)

    /**
     * The match runs from the keyword to just before the next period, semicolon or newline. For
     * example, "accepted at the workshop; 8 pages" gives "Accepted at the workshop" once label
     * trims and capitalises it.
     */
    private val venue = Regex("\\b(accepted|to appear|published)\\b[^.;\\n]*", RegexOption.IGNORE_CASE)

    /** The journal reference, else the comment's note of acceptance or publication, else null. */
    fun label(paper: Paper): String? =
        paper.journalRef.trim().ifEmpty { null }
            ?: venue.find(paper.comments)?.value?.trim()?.replaceFirstChar { it.uppercase() }
}
