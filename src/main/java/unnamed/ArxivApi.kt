/*
 * Queries the arXiv Atom API and turns its feed into Paper objects. query builds a URL-encoded
 * query string from the parameters plus paging, fetches it on the IO dispatcher through fetchText,
 * and pull-parses the feed, wrapping any parse failure in FetchError. queryAll, fetchArxiv,
 * MetadataFetcher and PaperFetcher all go through query. parse collects each entry's fields
 * between its start and end tags and builds a paper when the entry closes.
 */
package unnamed

import android.util.Xml
import java.io.StringReader
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser
import si.alnolor.aftergleam.data.FetchError

/** The arXiv API client: it asks `export.arxiv.org/api/query` and reads the Atom answer into papers. */
object ArxivApi {

    /** Newest first, one page of [max] from [start]; returns the total the API reports and the page. */
    suspend fun query(params: Map<String, String>, start: Int, max: Int): Pair<Int, List<Paper>> {
        // The paging keys are added last, so they override any start or max_results in params.
        // Only values are URL-encoded; keys go in as given.
        val query = (params + mapOf("start" to start.toString(), "max_results" to max.toString()))
            .entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
        val body = withContext(Dispatchers.IO) {
            // An answer other than 200 becomes a FetchError naming the status.
            fetchText("https://export.arxiv.org/api/query?$query", "application/atom+xml") { FetchError("arXiv answered $it", null) }
        }
        return try {
            parse(body)
        } catch (e: Exception) {
            throw FetchError("arXiv sent an answer that could not be read", e)
        }
    }

    /** Pages through a query, [pageSize] at a time, up to [maxPages] pages, waiting 3 s between them as arXiv asks. */
    suspend fun queryAll(params: Map<String, String>, pageSize: Int, maxPages: Int): List<Paper> {
        val papers = ArrayList<Paper>()
        var start = 0
        for (page in 0 until maxPages) {
            // No wait comes before the first page.
            if (page > 0) delay(3000)
            val (total, batch) = query(params, start, pageSize)
            papers += batch
            start += batch.size
            // Stops on a short page or once the reported total is reached. With a total of 250 and
            // a page size of 100, pages of 100, 100 and 50 are fetched, and the short third page
            // ends the loop; three pages is also the cap fetchArxiv sets.
            if (batch.size < pageSize || start >= total) break
        }
        return papers
    }

    private fun parse(xml: String): Pair<Int, List<Paper>> {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true)
        parser.setInput(StringReader(xml))
        var total = 0
        val papers = ArrayList<Paper>()
        // entry is null outside an entry, so the feed's own id, title and updated tags are
        // ignored. authors and categories are reused for each entry and copied when its paper is
        // built.
        var entry: MutableMap<String, String>? = null
        val authors = ArrayList<String>()
        val categories = ArrayList<String>()
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                if (parser.eventType == XmlPullParser.END_TAG && parser.name == "entry" && entry != null) {
                    papers += paper(entry, authors.toList(), categories.toList())
                    entry = null
                }
                continue
            }
            // nextText reads an element's text through its end tag. Titles and summaries that span
            // lines have each whitespace run collapsed to one space, and a category repeated
            // within an entry is kept once.
            when (parser.name) {
                "totalResults" -> total = parser.nextText().trim().toIntOrNull() ?: 0
                "entry" -> { entry = HashMap(); authors.clear(); categories.clear() }
                "name" -> if (entry != null) authors += parser.nextText().trim()
                "category" -> if (entry != null) parser.getAttributeValue(null, "term")?.let { if (it !in categories) categories += it }
                "id", "title", "summary", "published", "updated", "comment", "journal_ref" ->
                    if (entry != null) entry[parser.name] = parser.nextText().trim().replace(Regex("\\s+"), " ")
            }
        }
        return Pair(total, papers)
    }

    private fun paper(entry: Map<String, String>, authors: List<String>, categories: List<String>): Paper {
        // http://arxiv.org/abs/2401.00001v2 is paper 2401.00001; old ids keep their archive, hep-th/9901001.
        val id = entry["id"].orEmpty().substringAfter("/abs/").replace(Regex("v\\d+$"), "")
        // Fields missing from the entry become empty strings. Dates keep their first ten
        // characters, the yyyy-mm-dd part of the feed's timestamps.
        return Paper(
            id = id,
            title = entry["title"].orEmpty(),
            abstract = entry["summary"].orEmpty(),
            authors = authors,
            categories = categories,
            updated = entry["updated"].orEmpty().take(10),
            published = entry["published"].orEmpty().take(10),
            pdfUrl = "https://arxiv.org/pdf/$id",
            journalRef = entry["journal_ref"].orEmpty(),
            source = "arxiv",
            comments = entry["comment"].orEmpty(),
        )
    }

    /** A query for any of the [terms] in the [field] (`cat`, `all`, ...), phrases quoted. */
    fun anyOf(field: String, terms: Collection<String>): String =
        terms.joinToString(" OR ") { "$field:" + if (' ' in it) "\"$it\"" else it }
}

/** The newest papers of the arXiv [categories], [pageSize] a page. */
suspend fun fetchArxiv(categories: List<String>, pageSize: Int): List<Paper> = ArxivApi.queryAll(
    mapOf("search_query" to ArxivApi.anyOf("cat", categories), "sortBy" to "submittedDate", "sortOrder" to "descending"),
    pageSize, 3,
)

/** Comments and journal references of papers already stored, read again from arXiv. */
object MetadataFetcher {
    // Ids are sent in batches of 100, and each request asks for as many results as it has ids.
    // Batches run one after another without the 3 s pause that queryAll uses.
    suspend fun fetch(ids: List<String>): List<Paper> =
        ids.chunked(100).flatMap { ArxivApi.query(mapOf("id_list" to it.joinToString(",")), 0, it.size).second }
}

/** The newest papers that mention a keyword, for the keyword alerts. */
object PaperFetcher {
    /** Hands each keyword's papers to [store] and returns the ids of all of them. */
    suspend fun fetch(keywords: List<String>, store: (List<Paper>) -> Unit): List<String> {
        // Each keyword is one request for its newest 100 papers. Those papers are stored before
        // the next keyword is asked, so if a later request throws, the earlier keywords' papers
        // stay stored. The same id can appear more than once in the returned list.
        val ids = ArrayList<String>()
        for (keyword in keywords) {
            val papers = ArxivApi.query(
                mapOf("search_query" to ArxivApi.anyOf("all", listOf(keyword)), "sortBy" to "submittedDate", "sortOrder" to "descending"),
                0, 100,
            ).second
            store(papers)
            ids += papers.map { it.id }
        }
        return ids
    }
}
