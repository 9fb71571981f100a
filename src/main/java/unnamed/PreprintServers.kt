/*
 * Fetches recent preprints from servers other than arXiv and turns them into Paper values kept to
 * the reader's chosen categories. bioRxiv and medRxiv go through BioRxivPreprintFetcher with
 * today's date. OSF providers are paged through their JSON:API listing by following links.next,
 * and ChemRxiv is a single request for its newest items. Requests go through fetchText, OSF and
 * ChemRxiv work runs on Dispatchers.IO, and their ids and categories are prefixed with the server
 * by ArxivServers.prefixedName.
 */
package unnamed

import java.net.URLEncoder
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.json.JSONObject

// The clients of the preprint servers other than arXiv, as PreprintSearcher.search calls them.

/** bioRxiv or medRxiv: the last three days of [server], kept to the chosen [categories]. */
suspend fun fetchRxiv(server: String, categories: Set<String>): List<Paper> =
    coroutineScope { BioRxivPreprintFetcher(categories, LocalDate.now(), server).invoke(this) }

/**
 * An OSF preprint server (PsyArXiv, SocArXiv, EdArXiv, the Law Archive): its newest preprints, up
 * to [maxPages] pages of 100, kept to those with a subject among [categories].
 */
suspend fun fetchFromSource(server: String, categories: Set<String>, maxPages: Int): List<Paper> = withContext(Dispatchers.IO) {
    val papers = ArrayList<Paper>()
    // Filters by provider, sorts newest published first, asks for 100 per page, and embeds
    // contributors so authors arrive in the same response. %5B and %5D are URL-encoded square
    // brackets.
    var url: String? = "https://api.osf.io/v2/preprints/?filter%5Bprovider%5D=$server&sort=-date_published" +
        "&page%5Bsize%5D=100&embed=contributors"
    var pages = 0
    // Stops when there is no next link or after maxPages requests. A maxPages of 0 or less makes
    // no request and returns an empty list.
    while (url != null && pages < maxPages) {
        val root = JSONObject(fetchText(url, "application/vnd.api+json"))
        val items = root.getJSONArray("data")
        for (i in 0 until items.length()) {
            val item = items.getJSONObject(i)
            val attributes = item.getJSONObject("attributes")
            val subjects = LinkedHashSet<String>()
            // subjects is an array of groups, each an array of objects with a text field. Every
            // text of every group is collected, so a match at any level counts.
            val groups = attributes.optJSONArray("subjects")
            for (g in 0 until (groups?.length() ?: 0)) {
                val group = groups!!.getJSONArray(g)
                for (k in 0 until group.length()) subjects += group.getJSONObject(k).getString("text")
            }
            // Papers with none of the chosen subjects are skipped, so an empty categories set
            // skips every paper.
            if (subjects.none { it in categories }) continue
            val authors = ArrayList<String>()
            // Authors are read through
            // embeds.contributors.data[i].embeds.users.data.attributes.full_name. A missing level
            // or a blank name drops only that contributor.
            val contributors = item.optJSONObject("embeds")?.optJSONObject("contributors")?.optJSONArray("data")
            for (c in 0 until (contributors?.length() ?: 0)) {
                contributors!!.getJSONObject(c).optJSONObject("embeds")?.optJSONObject("users")?.optJSONObject("data")
                    ?.optJSONObject("attributes")?.optString("full_name")?.takeIf { it.isNotBlank() }?.let { authors += it }
            }
            // The raw OSF id builds the download URL, while the stored id and every category get
            // the server prefix.
            val id = item.getString("id")
            // optString gives the text "null" for a JSON null, which the article_doi check turns
            // into an empty journal reference. take(10) keeps the yyyy-MM-dd part of an ISO
            // timestamp, the form the SQL compares as text.
            papers += Paper(
                id = ArxivServers.prefixedName(server, id),
                title = attributes.optString("title"),
                abstract = attributes.optString("description"),
                authors = authors,
                categories = subjects.map { ArxivServers.prefixedName(server, it) },
                updated = attributes.optString("date_modified").take(10),
                published = attributes.optString("date_published").take(10),
                pdfUrl = "https://osf.io/download/$id/",
                journalRef = attributes.optString("article_doi").takeIf { it != "null" }.orEmpty(),
                source = server,
            )
        }
        // links.next may be absent, blank, or JSON null (read as "null"), and each of these ends
        // the loop.
        url = root.optJSONObject("links")?.optString("next")?.takeIf { it.isNotBlank() && it != "null" }
        pages++
    }
    papers
}

/** ChemRxiv: its 50 newest items, kept to the chosen [categories]; each request gives up after [timeoutSeconds]. */
suspend fun fetchChemrxiv(categories: Set<String>, timeoutSeconds: Long): List<Paper> = withContext(Dispatchers.IO) {
    // The timeout in seconds becomes milliseconds for fetchText. Only one page is requested, so at
    // most 50 items are checked per call.
    val root = JSONObject(fetchText(
        "https://chemrxiv.org/engage/chemrxiv/public-api/v1/items?limit=50&sort=" + URLEncoder.encode("PUBLISHED_DATE_DESC", "UTF-8"),
        "application/json", (timeoutSeconds * 1000).toInt(),
    ))
    val hits = root.getJSONArray("itemHits")
    (0 until hits.length()).mapNotNull { i ->
        val item = hits.getJSONObject(i).getJSONObject("item")
        // A missing categories array gives no names, and the item is then dropped by the next
        // line.
        val names = item.optJSONArray("categories").let { a -> (0 until (a?.length() ?: 0)).map { a!!.getJSONObject(it).getString("name") } }
        if (names.none { it in categories }) return@mapNotNull null
        // A name is the first and last name joined by a space and trimmed, so a missing half
        // leaves no stray space. An author with neither gives an empty string.
        val authors = item.optJSONArray("authors").let { a ->
            (0 until (a?.length() ?: 0)).map { a!!.getJSONObject(it).let { p -> "${p.optString("firstName")} ${p.optString("lastName")}".trim() } }
        }
        // pdfUrl stays empty. journalRef is the vorDoi when a vor object exists, and empty
        // otherwise.
        Paper(
            id = ArxivServers.prefixedName("chemrxiv", item.getString("id")),
            title = item.optString("title"),
            abstract = item.optString("abstract"),
            authors = authors,
            categories = names.map { ArxivServers.prefixedName("chemrxiv", it) },
            updated = item.optString("statusDate").take(10),
            published = item.optString("publishedDate").take(10),
            pdfUrl = "",
            journalRef = item.optJSONObject("vor")?.optString("vorDoi").orEmpty(),
            source = "chemrxiv",
        )
    }
}
