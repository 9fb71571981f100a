/*
 * Text helpers for keywords and titles: a LIKE pattern builder for SQL search, a whole-word regex
 * matcher, and a whitespace normaliser for titles.
 */
package unnamed

/** A keyword as a LIKE pattern for SQLite: anywhere in the text, its own % and _ taken literally (escape `\`). */
object KeywordCodec {
    /**
     * The backslash is escaped first, so the escapes added for % and _ are not doubled. For
     * example, 50%_off gives %50\%\_off%.
     */
    fun encode(keyword: String): String =
        "%" + keyword.trim().replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%"
}

/** Whether a text mentions a keyword as whole words, in any case: "graph" matches "Graph theory", not "paragraph". */
object KeywordMatcher {
    /**
     * A letter or digit on either side blocks the match, and Regex.escape makes the keyword's own
     * symbols literal, so c++ matches only as written.
     */
    fun matches(text: String, keyword: String): Boolean =
        Regex("(?<![\\p{L}\\p{N}])" + Regex.escape(keyword.trim()) + "(?![\\p{L}\\p{N}])", RegexOption.IGNORE_CASE)
            .containsMatchIn(text)
}

/** A title as a notification shows it: on one line, spaces collapsed. */
object TitleFormatter {
    fun format(title: String): String = title.replace(Regex("\\s+"), " ").trim()
}
