/*
 * Robolectric tests of the library through PapersViewModel against the stub server: PDF download
 * and cache, restoring a backup, BibTeX import and the stages of a state refresh. fetch marks the
 * paper as downloading before calling fetchPdf, so each test can check that the mark is cleared
 * afterwards. RatingsImporter and StateRefresher are driven with the arguments each case needs,
 * and the tests check the state they leave.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LibraryTest {

    @get:Rule val server = StubRule()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Only the id and the source matter to these tests; the rest is blank.
     */
    private fun paper(id: String, source: String) = Paper(id, "T", "", emptyList(), emptyList(), "", "", "", "", source)

    private fun fetch(model: PapersViewModel, paper: Paper) {
        model.state.value = model.state.value.copy(downloading = model.state.value.downloading + paper.id)
        runBlocking { fetchPdf(model, paper) }
    }

    @Test
    fun fetchedPdfIsCachedAndRecordedOnceAndDeletingDropsIt() {
        val model = PapersViewModel(app)
        val paper = paper("2401.00101", "arxiv")
        fetch(model, paper)
        val cache = PdfFileCache(app)
        // The downloaded file sits in the cache and holds a PDF.
        val file = cache.findCachedFile(paper.id)!!
        assertTrue(PdfFileCache.isPdf(file))
        var state = model.uiState.value
        assertEquals(listOf(paper), state.downloaded)
        assertEquals(mapOf(paper.id to file.length()), state.downloadedBytes)
        assertTrue(state.downloading.isEmpty())

        val asked = server.stub.requests.get()
        fetch(model, paper)
        // A second fetch of a cached paper sends no request and does not list the paper twice.
        assertEquals(asked, server.stub.requests.get())
        assertEquals(listOf(paper), model.uiState.value.downloaded)

        // With a paper id and 0 as its last argument, the importer removes the cached file and the
        // paper's entries in the state.
        runBlocking { RatingsImporter(model, paper.id, 0).invoke(this) }
        assertNull(cache.findCachedFile(paper.id))
        state = model.uiState.value
        assertTrue(state.downloaded.isEmpty() && state.downloadedBytes.isEmpty())
        // Nothing is left to delete, so delete reports false.
        assertFalse(runBlocking { cache.delete(paper.id) })
    }

    @Test
    fun bioRxivAndOsfFilesKeepTheirKindAndAMissingPaperGivesTheServersAnswer() {
        val model = PapersViewModel(app)
        fetch(model, paper("10.1101/2024.01.05.000001v2", "biorxiv"))
        fetch(model, paper("psyarxiv:de34f", "psyarxiv"))
        val cache = PdfFileCache(app)
        // The slash in a bioRxiv DOI becomes an underscore in the file name.
        assertEquals("10.1101_2024.01.05.000001v2.pdf", cache.findCachedFile("10.1101/2024.01.05.000001v2")!!.name)
        // A file that is no PDF keeps the extension of the name the server gave it.
        assertEquals("psyarxiv:de34f.docx", cache.findCachedFile("psyarxiv:de34f")!!.name)
        assertNull(model.uiState.value.error)

        fetch(model, paper("2499.99999", "arxiv"))
        // A 404 from the stub becomes the error text; the failed id leaves downloading, and the
        // earlier two downloads stay.
        assertEquals("arXiv returned HTTP 404", model.uiState.value.error)
        assertTrue(model.uiState.value.downloading.isEmpty())
        assertEquals(2, model.uiState.value.downloaded.size)
    }

    @Test
    fun backupFromExportDataRestoresReactionsAndSavedPapersIntoAnEmptyInstall() {
        val old = PapersViewModel(app)
        old.setReaction("2401.00101", true)
        old.toggleSaved("2401.00102")
        old.markShared("2401.00103")
        val backup = java.io.File(app.cacheDir, "backup.json").apply { writeText(old.exportData()) }
        // Closing and deleting the database makes the next view model start as a fresh install
        // with no ratings.
        old.database.close()
        app.deleteDatabase("aftergleam.db")

        val model = PapersViewModel(app)
        assertTrue(model.database.signalMap().isEmpty())
        // With a file path and 3, the importer reads the exported JSON, and the like, the share
        // and the save come back as three ratings.
        runBlocking { RatingsImporter(model, backup.path, 3).invoke(this) }
        val state = model.uiState.value
        assertEquals("Restored 3 ratings.", state.libraryMessage)
        assertEquals(setOf(Reaction.LIKED), state.signals.getValue("2401.00101").signals)
        assertEquals(setOf(Reaction.SHARED), state.signals.getValue("2401.00103").signals)
        assertTrue(state.flags.getValue("2401.00102").saved)
        assertEquals(3, state.ratedCount)

        runBlocking { RatingsImporter(model, "/no/such/file", 3).invoke(this) }
        // A path that cannot be read gives a message, not an exception.
        assertTrue(model.uiState.value.libraryMessage!!.startsWith("Could not read that file: "))
    }

    @Test
    fun bibtexImportStoresAndLikesTheEntriesArxivKnows() {
        val model = PapersViewModel(app)
        val bibTex = """
            @article{fonseca24, title = {Calibrated uncertainty in graph networks}, author = {Fonseca, Eva},
              eprint = {2401.00102}, archivePrefix = {arXiv}}
            @inproceedings{haas24,
              title = "{T}okenizers for low-resource languages",
              author = {Haas, Gil and Byron, Ada}, year = 2024}
            @book{nobody, title = {A book arXiv never had}}
        """
        // The second entry has no eprint yet matches 2401.00103, and its title is stored without
        // the braces; the book matches nothing.
        runBlocking { importBibtex(model, bibTex) }
        val state = model.uiState.value
        assertEquals("Matched 2 of 3, 1 had no arXiv record.", state.importSummary)
        assertFalse(state.importing)
        assertEquals(listOf("2401.00102", "2401.00103"), state.importResult!!.matched.map { it.id })
        assertEquals(setOf(Reaction.LIKED), state.signals.getValue("2401.00103").signals)
        assertEquals("Tokenizers for low-resource languages", model.database.papersByIds(listOf("2401.00103")).single().title)

        server.stub.stop()
        runBlocking { importBibtex(model, bibTex) }
        // With the stub stopped no entry can be checked, so none match.
        assertEquals("Matched 0 of 3, 3 could not be checked.", model.uiState.value.importSummary)
    }

    @Test
    fun refreshStagesLoadTheLibraryRankOnEnoughFeedbackAndClearIt() {
        val model = PapersViewModel(app)
        val papers = listOf("2401.00101", "2401.00102", "2401.00103").map {
            Paper(it, "Sparse attention $it", "Sparse attention in transformers", emptyList(), listOf("cs.LG"), "2024-01-10", "2024-01-10", "", "", "arxiv")
        }
        model.database.insertPapers(papers)
        fetch(model, papers[0])
        model.toggleSaved(papers[1].id)
        model.setReaction(papers[2].id, true)
        // Runs one refresh stage, chosen by the byte, to its end.
        fun stage(kind: Int) = runBlocking { StateRefresher(model, kind.toByte()).invoke(this) }

        stage(1)
        var state = model.uiState.value
        assertEquals(listOf(papers[1]), state.savedPapers)
        assertEquals(listOf(papers[0]), state.downloaded)
        // The saved paper weighs 0.9 and the liked one 1; the downloaded paper, with neither, is
        // not listed.
        assertEquals(setOf(papers[1].id to 0.9f, papers[2].id to 1f), state.attention.map { it.first.id to it.second }.toSet())

        // Two rated papers and the chosen category's description are too little to rank; a third is enough.
        stage(6)
        assertNull(model.ranking)
        model.setReaction(papers[0].id, true)
        AppPrefs(app).saveCategories(setOf("cs.LG"))
        stage(6)
        assertTrue(model.ranking != null)

        // Stage 0 deletes cached PDFs and empties the downloaded list.
        stage(0)
        assertNull(PdfFileCache(app).findCachedFile(papers[0].id))
        assertTrue(model.uiState.value.downloaded.isEmpty())
        // Stage 5 clears every reaction and flag and drops the ranking.
        stage(5)
        state = model.uiState.value
        assertTrue(model.database.signalMap().isEmpty() && state.signals.isEmpty() && state.flags.isEmpty())
        assertNull(model.ranking)
    }
}
