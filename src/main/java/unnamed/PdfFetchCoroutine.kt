/*
 * Downloads a paper's PDF on the IO dispatcher, then records the paper and its cached file size in
 * the view model's state. A failure sets the state's error instead, and the paper's id is removed
 * from downloading in every case.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchPdf(viewModel: PapersViewModel, paper: Paper) {
    val id = paper.id
    val downloader = PdfFileCache(viewModel.appContext)
    try {
        withContext(Dispatchers.IO) {
            downloader.download(paper)
        }
        val existing = viewModel.state.value.downloaded
        // Leaves the list as it is when a paper with this id is already recorded, so repeated
        // fetches add no duplicate.
        val updated = if (existing.any { it.id == id }) existing else existing + paper
        val sizes = viewModel.state.value.downloadedBytes
        // A missing cached file is recorded as zero bytes.
        val size = downloader.findCachedFile(id)?.length() ?: 0L
        val newSizes = if (sizes.isEmpty()) {
            java.util.Collections.singletonMap(id, size)
        } else {
            java.util.LinkedHashMap(sizes).apply { put(id, size) }
        }
        viewModel.state.value = viewModel.state.value.copy(
            downloaded = updated,
            downloadedBytes = newSizes,
        )
    } catch (e: Exception) {
        viewModel.state.value = viewModel.state.value.copy(error = PapersViewModel.describeError(e, "fetch that PDF"))
    } finally {
        viewModel.state.value = viewModel.state.value.copy(downloading = viewModel.state.value.downloading - id)
    }
}
