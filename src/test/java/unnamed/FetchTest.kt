/*
 * Robolectric tests of fetching and searching through PapersViewModel against StubRule's stub
 * server. onboardedModel saves categories and the onboarded flag before building the view model,
 * so building it already starts a fetch. The tests cover a first fetch and a repeat that asks
 * nothing, a search over arXiv and stored papers, a search while offline, and a fetch spread over
 * several servers with one down.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FetchTest {

    @get:Rule val server = StubRule()
    private val app = RuntimeEnvironment.getApplication()

    private fun onboardedModel(vararg categories: String): PapersViewModel {
        val prefs = AppPrefs(app)
        prefs.saveCategories(categories.toSet())
        prefs.prefs.edit().putBoolean("onboarded", true).apply()
        return PapersViewModel(app)
    }

    @Test
    fun firstOpenFetchesTheChosenCategoriesAndARepeatSoonAfterFetchesNothing() {
        val model = onboardedModel("cs.LG", "cs.CL")
        // The notice is set as soon as the view model is built, before the fetch finishes.
        assertEquals("Fetching from arXiv", model.uiState.value.notice)
        waitFor { !model.uiState.value.loading }
        // The stub answers the two categories with four papers, which are stored in full.
        assertEquals(listOf("2401.00101", "2401.00102", "2401.00103", "2401.00105"),
            model.database.recent(10).map { it.id }.sorted())
        val prefs = AppPrefs(app).prefs
        assertEquals(setOf("cs.LG", "cs.CL"), prefs.getStringSet("fetched_categories", null))
        assertEquals("Tokenizers for low-resource languages", model.database.recent(10).first { it.id == "2401.00103" }.title)

        val asked = server.stub.requests.get()
        model.startFetch(false, true)
        assertEquals("Re-ranking", model.uiState.value.notice)
        waitFor { !model.uiState.value.loading }
        // The repeat only re-ranks, so the stub's request count is unchanged.
        assertEquals(asked, server.stub.requests.get())
    }

    @Test
    fun searchFindsPapersOnArxivAndStoredOnes() {
        val model = onboardedModel()
        model.database.insertPapers(listOf(Paper("local-1", "Attention in the visual cortex", "", emptyList(),
            listOf("q-bio.NC"), "2023-05-01", "2023-05-01", "", "", "arxiv")))
        // The surrounding spaces must not spoil either search.
        model.state.value = model.state.value.copy(searchQuery = " attention ")
        model.search()
        // The two searches finish separately, so the test waits for both the loading flag and the
        // stored matches.
        waitFor { !model.uiState.value.searchLoading && model.uiState.value.searchCovered.isNotEmpty() }
        val state = model.uiState.value
        assertEquals(listOf("2401.00101", "2401.00103"), state.searchResults.map { it.paper.id })
        assertEquals(listOf("local-1"), state.searchCovered.map { it.id })
    }

    @Test
    fun searchWithTheServerDownSaysOffline() {
        val model = onboardedModel()
        server.stub.stop()
        model.state.value = model.state.value.copy(searchQuery = "attention")
        model.search()
        waitFor { !model.uiState.value.searchLoading }
        // A stopped stub reads as being offline.
        assertTrue(model.uiState.value.searchError!!.startsWith("You are offline"))
    }

    @Test
    fun otherServersAreAskedInTurnAndAFailingOneIsNamedInTheWarnings() {
        server.stub.down += "chemrxiv.org"
        val categories = setOf("cs.CL", "biorxiv:neuroscience", "psyarxiv:Cognitive Psychology", "chemrxiv:Organic Chemistry")
        val batches = ArrayList<List<String>>()
        val result = runBlocking { PreprintSearcher.search(categories, onBatch = { batches += it.map { p -> p.id } }) }
        // There is one batch per server in turn, arXiv first; ChemRxiv, which is down, still gives
        // an empty batch.
        assertEquals(listOf(listOf("2401.00103", "2401.00105"), listOf("10.1101/2024.01.05.000001v2"), listOf("psyarxiv:ab12c"), emptyList()), batches)
        assertEquals(listOf("ChemRxiv"), result.failed)

        val model = onboardedModel()
        // Four papers in all: two from arXiv and one each from bioRxiv and PsyArXiv.
        assertEquals(4, runBlocking { model.fetchPapers(categories) })
        assertEquals(listOf("ChemRxiv"), model.uiState.value.warnings)
        // Expected in plain string order, with capitals before lower case.
        assertEquals(listOf("ChemRxiv", "PsyArXiv", "arXiv", "bioRxiv"), model.uiState.value.searchedServers)
        val place = model.database.papersByIds(listOf("10.1101/2024.01.05.000001v2")).single()
        assertEquals(listOf("Tomas Ulm", "Rosa Sand").reversed(), place.authors)
        assertEquals("10.1016/j.neuron.2024.01.001", place.journalRef)
        // PsyArXiv categories are stored with the server prefix.
        assertEquals(listOf("psyarxiv:Social and Behavioral Sciences", "psyarxiv:Cognitive Psychology"),
            model.database.papersByIds(listOf("psyarxiv:ab12c")).single().categories)
    }
}
