/*
 * Downloads a paper's file on the IO dispatcher and records the result in the view model's state.
 * The paper joins the downloaded list once, its cached size is stored by id, the library entries
 * are read again, and the file goes either to the reader or to the download slot. A status change
 * to DOWNLOADED is scheduled on the view model's scope and replaces any earlier pending one. Any
 * exception, including one from the download itself, only sets fileError.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun downloadPdf(downloader: PdfFileCache, paper: Paper, viewModel: PapersViewModel) {
    val state = viewModel.state
    try {
        val cached: File = withContext(Dispatchers.IO) {
            downloader.download(paper)
        }
        // Cancelling the previous job leaves only one pending status update, for the latest
        // download.
        viewModel.fetchJob?.cancel()
        val id = paper.id
        viewModel.fetchJob = viewModel.viewModelScope.launch {
            viewModel.updateStatusAfter(20000L, id, PaperStatus.DOWNLOADED)
        }
        val existing = state.value.downloaded
        val updated = if (existing.any { it.id == id }) existing else existing + paper
        val isPdf = PdfFileCache.isPdf(cached)
        val entries = viewModel.library.entries()
        val sizes = state.value.downloadedBytes
        // When no cached file is found for the id, the recorded size is 0.
        val size = downloader.findCachedFile(id)?.length() ?: 0L
        // The first size gets an immutable one-entry map. Later sizes copy the old map and add
        // this id, so the map held by the current state is never changed in place.
        val newSizes = if (sizes.isEmpty()) {
            java.util.Collections.singletonMap(id, size)
        } else {
            java.util.LinkedHashMap(sizes).apply { put(id, size) }
        }
        // Exactly one of readingFile and downloadedFile is set, depending on whether the cached
        // file is a PDF.
        state.value = state.value.copy(
            downloaded = updated,
            downloadedBytes = newSizes,
            libraryEntries = entries,
            readingFile = if (isPdf) cached else null,
            downloadedFile = if (!isPdf) cached else null,
        )
    } catch (e: Exception) {
        state.value = state.value.copy(fileError = PapersViewModel.describeError(e, "fetch this PDF"))
    }
}
