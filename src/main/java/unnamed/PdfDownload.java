/*
 * Fetches a paper's full text into PdfFileCache's directory and returns the file, returning an
 * already cached file without any download. The URL depends on the source: bioRxiv and medRxiv use
 * the DOI link, the other non-arXiv servers go through OSF, and everything else goes to arXiv. The
 * body streams into a .part file under a 100000000-byte cap, gets its type from PdfFileCache.isPdf
 * or the Content-Disposition name, and is renamed to its final name. Failures throw DownloadError,
 * and the connection is disconnected on every path.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import si.alnolor.aftergleam.data.DownloadError;

/** Downloads a paper's PDF into the cache: from arXiv, bioRxiv/medRxiv or OSF, at most 100 MB. */
public final class PdfDownload {

	/** The cached file of the paper, downloaded first when there is none. */
	public static File download(PdfFileCache pdfFileCache, Paper paper) throws Exception {
		File pdfDir = pdfFileCache.getPdfDir();
		String id = paper.id;
		String source = paper.source;
		// A cached file short-circuits the download; no connection is opened.
		File cached = pdfFileCache.findCachedFile(id);
		if (cached != null) {
			return cached;
		}
		String url;
		if (Objects.equals(source, "biorxiv") || Objects.equals(source, "medrxiv")) {
			url = paper.doiLink().concat(".full.pdf");
		} else if (ArxivServers.nonArxivServers.contains(source)) {
			// The part of the id after the first ':' names the OSF item, so "x:abc" gives
			// .../download/abc/. An id without ':' is used whole.
			url = "https://osf.io/download/" + StringsKt.substringAfter(id, ':', id) + "/";
		} else {
			url = "https://arxiv.org/pdf/" + id;
		}
		HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(EndpointKt.endpoint(url)).openConnection();
		httpURLConnection.setRequestProperty("User-Agent", "Aftergleam/1.0.0 (+https://aftergleam.example)");
		// Redirects are followed, so the status checked below belongs to the final
		// response.
		httpURLConnection.setInstanceFollowRedirects(true);
		// Waits up to 20 s to connect and 60 s between reads. Either timeout throws out of the try
		// and passes through the finally.
		httpURLConnection.setConnectTimeout(20000);
		httpURLConnection.setReadTimeout(60000);
		try {
			// getResponseCode sends the request and reads the status. Anything but 200, including
			// 206 or 304, is reported with the server's display name.
			if (httpURLConnection.getResponseCode() != 200) {
				throw new DownloadError(ArxivServers.displayName(source) + " returned HTTP " + httpURLConnection.getResponseCode());
			}
			// The id's '/' becomes '_' so it stays a single file name in pdfDir, e.g.
			// "a/b" gives "a_b.part".
			File part = new File(pdfDir, id.replace('/', '_').concat(".part"));
			// An unknown length reports -1 and passes this check. The byte count
			// during streaming still enforces the 100000000-byte limit.
			if (httpURLConnection.getContentLengthLong() > 100000000L) {
				throw new DownloadError("The file is larger than 100 MB");
			}
			InputStream inputStream = httpURLConnection.getInputStream();
			try {
				FileOutputStream fileOutputStream = new FileOutputStream(part);
				try {
					// Copies in 64 KiB blocks, checking the running total after each read.
					byte[] buffer = new byte[65536];
					long total = 0;
					while (true) {
						int read = inputStream.read(buffer);
						if (read < 0) {
							break;
						}
						total += read;
						// Counts bytes as they arrive. Past the limit, the partial
						// file is closed and deleted before the throw.
						if (total <= 100000000L) {
							fileOutputStream.write(buffer, 0, read);
						} else {
							fileOutputStream.close();
							part.delete();
							throw new DownloadError("The file is larger than 100 MB");
						}
					}
				} catch (Throwable th) {
					// closeFinally closes the stream and adds any failure from closing to th as
					// suppressed, so th itself is what propagates.
					CloseableKt.closeFinally(fileOutputStream, th);
					throw th;
				}
				fileOutputStream.close();
			} catch (Throwable th2) {
				CloseableKt.closeFinally(inputStream, th2);
				throw th2;
			}
			inputStream.close();
			// The Content-Disposition file name is only used to pick an extension when
			// the body is not recognised as a PDF.
			String headerField = httpURLConnection.getHeaderField("Content-Disposition");
			String fileName = null;
			if (headerField != null) {
				// Takes the filename value up to a quote or semicolon, quoted or not. For example,
				// attachment; filename="a.docx" gives a.docx.
				Matcher matcher = Pattern.compile("filename=\"?([^\";]+)").matcher(headerField);
				fileName = matcher.find() ? matcher.group(1) : null;
			}
			String extension;
			// Chooses "pdf" if the content is a PDF. Otherwise it uses the header file
			// name's extension, lower-cased, if it matches extensionPattern. Without a
			// usable name it falls back to "bin". "report.ZIP" yields "zip" only if
			// the pattern accepts it.
			if (PdfFileCache.Companion.isPdf(part)) {
				extension = "pdf";
			} else {
				if (fileName != null) {
					// Takes the text after the last '.', or "" when there is none. Any result, ""
					// included, must then pass extensionPattern or becomes "bin".
					extension = StringsKt.substringAfterLast(fileName, '.', "").toLowerCase(Locale.ROOT);
				} else {
					extension = null;
				}
				if (extension != null) {
					if (!PdfFileCache.Companion.getExtensionPattern().matches(extension)) {
						extension = "bin";
					}
				} else {
					extension = "bin";
				}
			}
			// Uses the same stem as the .part file; for example, id "a/b" with a PDF body becomes
			// a_b.pdf.
			File saved = new File(pdfDir, id.replace('/', '_') + "." + extension);
			// Clears any earlier file with the same name, because File.renameTo may
			// refuse to overwrite on some platforms.
			saved.delete();
			// renameTo reports failure by returning false, not by throwing.
			if (part.renameTo(saved)) {
				return saved;
			}
			// When the rename fails, the temporary file is removed so no ".part" file
			// is left behind.
			part.delete();
			throw new DownloadError("Could not save the download");
		} finally {
			// The connection is released on every path, including the throws above.
			httpURLConnection.disconnect();
		}
	}
}
