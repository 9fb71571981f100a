package unnamed

import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern

/**
 * Keeps PDF files in the app's cache directory and holds at most one open [PdfRenderer].
 */
class PdfFileCache(val context: Context) {
    /**
     * Created on construction, so lookups and deletes can assume the directory exists.
     */
    val pdfDir = File(context.cacheDir, "pdf").also { it.mkdirs() }
    val lock = Mutex()
    var renderer: PdfRenderer? = null
    var renderedFile: File? = null

    fun findCachedFile(id: String): File? {
        // Slashes become underscores, so an id containing '/' still names a single file directly
        // inside pdfDir.
        val safeId = id.replace('/', '_')
        return pdfDir.listFiles()?.find {
            // Zero-length files count as absent, so an empty file is never returned as cached.
            it.nameWithoutExtension == safeId && it.length() > 0
        }
    }

    /** What the library shows: saved papers (by [flags]), downloaded papers and their sizes, and rated papers. */
    class Contents(
        val savedPapers: List<Paper>,
        val downloadedPapers: List<Paper>,
        val downloaded: Map<String, Long>,
        val ratedPapers: List<Pair<Paper, Float>>,
    )

    fun loadCached(flags: Map<String, PaperFlags>): Contents {
        val database = PaperDatabase(context, "aftergleam.db", null, 9)
        val files = pdfDir.listFiles()?.filter { it.length() > 0 } ?: emptyList()
        val downloaded = database.papersForFiles(files.map { it.nameWithoutExtension })
        val ratings = database.signalMap().mapNotNull { (id, r) -> r.rating?.let { id to it } }.toMap()
        return Contents(
            savedPapers = database.papersByIds(flags.filterValues { it.saved }.keys.toList()),
            downloadedPapers = downloaded,
            downloaded = downloaded.associate { it.id to (findCachedFile(it.id)?.length() ?: 0L) },
            ratedPapers = database.papersByIds(ratings.keys.toList()).map { Pair(it, ratings.getValue(it.id)) },
        )
    }

    suspend fun delete(id: String): Boolean {
        val cached = findCachedFile(id)
        if (cached == null)
            return false
        // Closes the renderer first if it has this file open, then deletes the file; returns false
        // when nothing is cached, otherwise whether the delete succeeded.
        if (renderedFile == cached)
            closeRenderer()
        return withContext(Dispatchers.IO) {
            cached.delete()
        }
    }

    /** The paper's cached file, downloaded first when there is none; see [PdfDownload]. */
    fun download(paper: Paper): File = PdfDownload.download(this, paper)

    /** Opens the paper's PDF in the renderer, downloading it first when it is not cached. */
    suspend fun load(paper: Paper): PdfRenderer? = withContext(Dispatchers.IO) { openRenderer(download(paper)) }

    suspend fun clearCache() {
        // The renderer is closed before its file can be deleted underneath it.
        closeRenderer()
        withContext(Dispatchers.IO) {
            pdfDir.listFiles()?.forEach { it.delete() }
        }
    }


    /**
     * Closes the renderer without the cache being cleared.
     */
    suspend fun closeRenderer() {
        lock.withLock {
            try {
                renderer?.close()
            } catch (_: Throwable) {
            }
            renderer = null
            renderedFile = null
        }
    }

    /**
     * Reuses the renderer only for the same file; otherwise the old one is closed even when the
     * new file fails to open.
     */
    fun openRenderer(file: File): PdfRenderer? {
        if (renderedFile == file && renderer != null)
            return renderer
        try {
            renderer?.close()
        } catch (_: Throwable) {
        }
        var opened: PdfRenderer? = null
        var descriptor: ParcelFileDescriptor? = null
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            opened = PdfRenderer(descriptor)
        } catch (_: Exception) {
            // Files that can't be opened leave no renderer or open descriptor behind.
            descriptor?.close()
        }
        renderer = opened
        // The file is recorded only on success, so a failed file never matches the reuse check
        // above.
        renderedFile = if (opened == null) null else file
        return renderer
    }


    /**
     * Copies a file into the "share" directory inside the app's cache,
     * removing files shared earlier.
     *
     * @param source
     *     The file to copy.
     *
     * @param destinationFileName
     *     Used to build the copy's name: cut to 80 characters, characters
     *     other than letters, digits, spaces and `'.,()-` replaced by spaces,
     *     whitespace collapsed and trimmed, and "paper" if nothing is left.
     *     The extension of [source] is appended.
     */
    @Throws(IOException::class)
    fun exportFile(source: File, destinationFileName: String): File {
        val base = File(context.cacheDir, "share")
        base.mkdirs()
        // Clean up old shares
        base.listFiles()?.forEach {
            it.delete()
        }
        val banned = Pattern.compile("[^A-Za-z0-9 '.,()-]")
        val whitespace = Pattern.compile("\\s+")

        // Cut before cleaning, so the name stays at most 80 characters plus the extension.
        val target = destinationFileName.take(80)
        val safe = banned.matcher(target).replaceAll(" ")
        val trimmed = whitespace.matcher(safe).replaceAll(" ").trim().let {
            if (it.isBlank())
                "paper"
            else
                it
        }
        // "My: Paper?" with a pdf source becomes "My Paper.pdf"; a source without an extension
        // gives a name ending in '.'.
        val nameAndExtension = buildString {
            append(trimmed)
            append('.')
            append(source.extension)
        }
        val copy = File(base, nameAndExtension)
        if (!source.exists())
            throw NoSuchFileException(source, null, "The source file doesn't exist.")
        // Deletion fails for example on a non-empty directory; the export then stops instead of
        // writing over it.
        if (copy.exists() && !copy.delete())
            throw FileAlreadyExistsException(source, copy, "Tried to overwrite the destination, but failed to delete it.")
        if (source.isDirectory) {
            // Only an empty directory is created; the source directory's contents are not copied.
            if (!copy.mkdirs())
                throw FileSystemException(source, copy, "Failed to create target directory.")
        } else {
            copy.parentFile?.mkdirs()
            FileInputStream(source).use { input ->
                FileOutputStream(copy).use { output ->
                    val buffer = ByteArray(8 * 1024)
                    var bytesRead: Int
                    // read returns -1 at end of stream, which ends the copy.
                    while (input.read(buffer).also { bytesRead = it } >= 0) {
                        output.write(buffer, 0, bytesRead)
                    }
                }
            }
        }
        return copy
    }


    companion object {

        /**
         * Checks if a file starts with the `%PDF-` byte sequence.
         */
        fun isPdf(file: File): Boolean {
            return try {
                FileInputStream(file).use { inputStream ->
                    val header = ByteArray(5)
                    val bytesRead = inputStream.read(header)
                    if (bytesRead < 5) return false
                    String(header) == "%PDF-"
                }
            } catch (e: Throwable) {
                // Any failure to open or read, such as a missing file, counts as not a PDF.
                false
            }
        }


        val extensionPattern = Regex("[a-z0-9]{1,5}")
        fun getMimeType(file: File): String {
            return when (file.extension.lowercase(Locale.ROOT)) {
                "pdf" ->
                    "application/pdf"
                "docx" ->
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                "doc" ->
                    "application/msword"
                "epub" ->
                    "application/epub+zip"
                "xlsx" ->
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                "pptx" ->
                    "application/vnd.openxmlformats-officedocument.presentationml.presentation"
                "zip" ->
                    "application/zip"
                "txt" ->
                    "text/plain"
                "rtf" ->
                    "application/rtf"
                "odt" ->
                    "application/vnd.oasis.opendocument.text"
                else ->
                    "*/*"
            }
        }
    }
}
