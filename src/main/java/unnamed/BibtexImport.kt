/*
 * Imports a BibTeX file by matching its entries to arXiv papers. parseBibtex splits the text into
 * entries by brace depth and reads their fields. lookUpBibtex queries arXiv once per entry and
 * counts matches, misses and failures. importBibtex runs the lookup on IO while publishing
 * progress, saves the matches as liked, then refreshes the counts and flags in the view model's
 * state and starts a fetch once onboarding is done.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** What a BibTeX import found: the papers matched on arXiv, of how many entries, and how many had no record or could not be checked. */
data class BibImportResult(
    val matched: List<Paper> = emptyList(),
    val entryCount: Int = 0,
    val unresolvable: Int = 0,
    val unreachable: Int = 0,
)

/** The fields of each entry of a BibTeX file (`@article{key, title = {...}, ...}`), names lower-cased. */
fun parseBibtex(bibTex: String): List<Map<String, String>> {
    val entries = ArrayList<Map<String, String>>()
    for (match in Regex("@\\w+\\s*\\{").findAll(bibTex)) {
        // The entry runs to the brace that closes its opening one.
        var depth = 1
        // Scanning starts just past the opening brace, at depth 1. In @article{k, title = {A {B}}}
        // the depth rises to 3 and falls back to 0 at the final brace, which end - 1 leaves out of
        // body.
        var end = match.range.last + 1
        while (end < bibTex.length && depth > 0) {
            if (bibTex[end] == '{') depth++ else if (bibTex[end] == '}') depth--
            end++
        }
        val body = bibTex.substring(match.range.last + 1, end - 1)
        val fields = HashMap<String, String>()
        // A value is one of three forms: a braced text allowing one level of inner braces (group
        // 3), a quoted string (group 4), or a bare word such as a year or macro (group 5). The
        // first non-empty group is taken.
        for (field in Regex("(\\w+)\\s*=\\s*(\\{((?:[^{}]|\\{[^{}]*\\})*)\\}|\"([^\"]*)\"|(\\w+))").findAll(body)) {
            val value = field.groupValues[3].ifEmpty { field.groupValues[4] }.ifEmpty { field.groupValues[5] }
            // Inner braces are removed and whitespace is collapsed, so {The {DNA} Story} gives The
            // DNA Story. A field name that repeats keeps its last value.
            fields[field.groupValues[1].lowercase()] = value.replace(Regex("[{}]"), "").replace(Regex("\\s+"), " ").trim()
        }
        // An entry in which no field matched is dropped and does not count toward entryCount.
        if (fields.isNotEmpty()) entries += fields
    }
    return entries
}

/**
 * Looks each entry up on arXiv: by its arXiv id (`eprint`) when it has one, else by its exact
 * title. [onProgress] hears how many entries were checked.
 */
suspend fun lookUpBibtex(bibTex: String, onProgress: (Int, Int) -> Unit): BibImportResult {
    val entries = parseBibtex(bibTex)
    val matched = ArrayList<Paper>()
    var unresolvable = 0
    var unreachable = 0
    for ((index, entry) in entries.withIndex()) {
        val title = entry["title"].orEmpty()
        try {
            // arXiv:2401.00001v2 becomes 2401.00001: the prefix is removed in any letter case and
            // the version is dropped.
            val eprint = entry["eprint"]?.replace(Regex("^arXiv:", RegexOption.IGNORE_CASE), "")?.replace(Regex("v\\d+$"), "")
            val found = if (!eprint.isNullOrBlank()) {
                ArxivApi.query(mapOf("id_list" to eprint), 0, 1).second.firstOrNull()
            } else if (title.isNotBlank()) {
                // The title search takes up to 10 results and accepts only one whose title equals
                // the entry's, ignoring case. A near match, or an entry with neither eprint nor
                // title, counts as unresolvable.
                ArxivApi.query(mapOf("search_query" to ArxivApi.anyOf("ti", listOf(title))), 0, 10).second
                    .firstOrNull { it.title.equals(title, ignoreCase = true) }
            } else null
            if (found != null) matched += found else unresolvable++
        } catch (e: Exception) {
            // Any exception, whether from the network or from parsing, counts the entry as
            // unreachable, and the loop goes on to the next entry.
            unreachable++
        }
        // Called after every entry, including failed ones, so the last call reports total of
        // total.
        onProgress(index + 1, entries.size)
    }
    return BibImportResult(matched, entries.size, unresolvable, unreachable)
}

/**
 * Imports the papers of a BibTeX file that arXiv knows: they are stored and count as liked, and
 * the import's summary is shown.
 */
suspend fun importBibtex(viewModel: PapersViewModel, bibTex: String) {
    val database = viewModel.database
    val state = viewModel.state
    state.value = state.value.copy(importing = true, importSummary = null, importResult = null)
    // Any Exception from the lookup, the save or the follow-up reads replaces the
    // state with an "Import failed" message and an empty result.
    try {
        val imported = withContext(Dispatchers.IO) {
            lookUpBibtex(bibTex) { checked, total ->
                state.value = state.value.copy(importProgress = "Checked $checked of $total")
            }
        }
        withContext(Dispatchers.IO) {
            // Replaces the stored papers first, then marks each one LIKED. Reversing the
            // order would let replaceAll act on the statuses just set.
            database.replaceAll(imported.matched)
            for (paper in imported.matched) database.setStatus(paper.id, Reaction.LIKED)
        }
        // With 6 entries, 4 matched, 1 unresolvable and 1 unreachable, this reads
        // "Matched 4 of 6, 1 had no arXiv record, 1 could not be checked."
        val message = buildString {
            append("Matched ${imported.matched.size} of ${imported.entryCount}")
            if (imported.unresolvable > 0) append(", ${imported.unresolvable} had no arXiv record")
            if (imported.unreachable > 0) append(", ${imported.unreachable} could not be checked")
            append(".")
        }
        // Read only after the save has finished, so the snapshot includes the imported
        // papers. Counted again rather than reusing the rated count; three or more papers is
        // the threshold.
        state.value = state.value.copy(
            flags = database.flagsMap(),
            ratedCount = viewModel.countRated(),
            judgedCount = viewModel.countFeedback(),
            learningNudge = viewModel.countRated() >= 3,
            importSummary = message,
            importing = false,
            importProgress = null,
            importResult = imported,
            signals = database.signalMap(),
        )
        // Reads the state after the update above, and a fetch starts only once
        // onboarding is done.
        if (state.value.onboarded) viewModel.startFetch(false, false)
    } catch (e: Exception) {
        // importing and importProgress are cleared on this path as well, so the progress display
        // ends after any Exception.
        state.value = state.value.copy(
            importSummary = "Import failed: ${e.message}",
            importing = false,
            importProgress = null,
            importResult = BibImportResult(),
        )
    }
}
