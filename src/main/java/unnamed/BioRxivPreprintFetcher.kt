/*
 * Pages through a server's details endpoint 30 entries at a time with blocking HttpURLConnection
 * calls, pausing 400 ms between pages and turning each matching entry into a Paper. Paging stops
 * at the reported total, after 12 pages, or at the first unreadable page. Only a first page with
 * no answer raises IOException, while later failures keep what was gathered.
 */
package unnamed

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.json.JSONObject

/** Fetches preprints of one server from the bioRxiv API for the days from two days before [date] up to [date], keeping only the given categories. */
class BioRxivPreprintFetcher(
    private val categories: Set<String>,
    private val date: LocalDate,
    private val server: String,
) : suspend (CoroutineScope) -> List<Paper> {
    override suspend fun invoke(scope: CoroutineScope): List<Paper> {
        // With no categories nothing could pass the filter below, so no request is made.
        if (categories.isEmpty()) return emptyList()
        val windowStart = date.minusDays(2).toString()
        val windowEnd = date.toString()
        val list = ArrayList<Paper>()
        // total starts unbounded so the first request always runs; each page then replaces it with
        // the server's reported total, or 0 when that is missing, which ends paging after that
        // page.
        var total = Int.MAX_VALUE
        var offset = 0
        var batches = 0
        val maxBatches = 12
        while (offset < total && batches < maxBatches) {
            val url = "https://api.biorxiv.org/details/$server/$windowStart/$windowEnd/$offset"
            val body = runCatching {
                val c = URL(endpoint(url)).openConnection() as HttpURLConnection
                c.setRequestProperty("User-Agent", "Aftergleam/1.0.0 (+https://aftergleam.example)")
                c.setRequestProperty("Accept", "application/json")
                c.connectTimeout = 20_000
                c.readTimeout = 30_000
                try {
                    // Any status other than 200 yields a null body, just as an exception caught by
                    // runCatching does.
                    if (c.responseCode != 200) null
                    else c.inputStream.bufferedReader().readText()
                } finally {
                    c.disconnect()
                }
            }.getOrNull()

            if (body == null) {
                if (batches == 0) throw IOException("${ArxivServers.displayName(server)} did not answer")
                break
            }

            val root = runCatching { JSONObject(body) }.getOrNull() ?: break
            total = root.optJSONArray("messages")?.optJSONObject(0)?.optString("total")?.toIntOrNull() ?: 0
            val items = root.optJSONArray("collection") ?: break
            if (items.length() == 0) break

            for (i in 0 until items.length()) {
                val item = items.optJSONObject(i) ?: continue
                val category = item.optString("category")
                if (category !in categories) continue
                val doi = item.optString("doi")
                if (doi.isBlank()) continue
                val version = item.optString("version").ifBlank { "1" }
                val title = item.optString("title")
                if (title.isBlank()) continue
                val abstract = item.optString("abstract")
                if (abstract.isBlank()) continue
                val update = item.optString("date")
                if (update.isBlank()) continue
                val cat = item.optString("category").ifBlank { "unclassified" }
                val authors = item.optString("authors")
                    .split(";").map { a -> a.trim() }.filter { a -> a.isNotBlank() }
                    .map { a ->
                        val parts = a.split(",")
                        // Turns "Last, First" into "First Last", while names with no comma or with
                        // several commas stay as written.
                        if (parts.size == 2) "${parts[1].trim()} ${parts[0].trim()}" else a
                    }
                // The literal "NA" from the API counts as not published, so journalRef ends up
                // empty.
                val published = item.optString("published").takeIf { p -> p.isNotBlank() && p != "NA" }
                list += Paper(
                    id = "${doi}v$version",
                    title = title,
                    abstract = abstract,
                    authors = authors,
                    categories = listOf(ArxivServers.prefixedName(server, cat)),
                    updated = update,
                    published = update,
                    pdfUrl = "",
                    journalRef = published.orEmpty(),
                    source = server,
                )
            }

            // The offset steps by 30 per page, so with a reported total of 75, requests use
            // offsets 0, 30 and 60, and then 90 ends the loop.
            offset += 30
            batches++
            if (offset < total && batches < maxBatches) delay(400)
        }
        // Keeps one entry per DOI regardless of its version suffix.
        return list.associateBy { it.id.substringBeforeLast("v") }.values.toList()
    }
}
