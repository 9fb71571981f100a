package unnamed

import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Downloads the paper, records it and its cached size in state, and sets error on failure. The id
 * is removed from downloading whether the download succeeds or fails.
 */
suspend fun fetchPdf(viewModel: PapersViewModel, paper: Paper) {
    val id = paper.id
    val downloader = PdfFileCache(viewModel.appContext)
    try {
        withContext(Dispatchers.IO) {
            downloader.download(paper)
        }
        val existing = viewModel.state.value.downloaded
        // A paper already listed by id is kept as is, so repeated fetches never add duplicates.
        val updated = if (existing.any { it.id == id }) existing else existing + paper
        val sizes = viewModel.state.value.downloadedBytes
        // The size is 0 when no cached file is found for the id.
        val sz = downloader.findCachedFile(id)?.length() ?: 0L
        // The first entry gets an immutable singleton map. Later entries copy the map, so
        // insertion order is kept and an existing id's size is overwritten.
        val newSizes = if (sizes.isEmpty()) {
            java.util.Collections.singletonMap(id, sz)
        } else {
            java.util.LinkedHashMap(sizes).apply { put(id, sz) }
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
        val sz = downloader.findCachedFile(id)?.length() ?: 0L
        val newSizes = if (sizes.isEmpty()) {
            java.util.Collections.singletonMap(id, sz)
        } else {
            java.util.LinkedHashMap(sizes).apply { put(id, sz) }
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
