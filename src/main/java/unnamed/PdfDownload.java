package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.io.CloseableKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import si.alnolor.aftergleam.data.DownloadError;

/** Downloads a paper's PDF into the cache: from arXiv, bioRxiv/medRxiv or OSF, at most 100 MB. */
public final class PdfDownload {

	/** The cached file of the paper, downloaded first when there is none. */
	public static File download(PdfFileCache pdfFileCache, Paper paper) throws Exception {
		File file = pdfFileCache.getPdfDir();
		String str = paper.id;
		String str2 = paper.source;
		String str3 = paper.id;
		// A cached file short-circuits the download; no connection is opened.
		File findCachedFile = pdfFileCache.findCachedFile(str);
		if (findCachedFile != null) {
			return findCachedFile;
		}
		String url;
		if (Objects.equals(str2, "biorxiv") || Objects.equals(str2, "medrxiv")) {
			url = paper.doiLink().concat(".full.pdf");
		} else if (ArxivServers.nonArxivServers.contains(str2)) {
			url = "https://osf.io/download/" + StringsKt.substringAfter(str3, ':', str3) + "/";
		} else {
			url = "https://arxiv.org/pdf/" + str3;
		}
		URLConnection openConnection = new URL(EndpointKt.endpoint(url)).openConnection();
		openConnection.getClass();
		HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
		httpURLConnection.setRequestProperty("User-Agent", "Aftergleam/1.0.0 (+https://aftergleam.example)");
		// Redirects are followed, so the status checked below belongs to the final
		// response.
		httpURLConnection.setInstanceFollowRedirects(true);
		httpURLConnection.setConnectTimeout(20000);
		httpURLConnection.setReadTimeout(60000);
		try {
			if (httpURLConnection.getResponseCode() != 200) {
				Set set = ArxivServers.nonArxivServers;
				throw new DownloadError(ArxivServers.displayName(str2) + " returned HTTP " + httpURLConnection.getResponseCode());
			}
			// The id's '/' becomes '_' so it stays a single file name in pdfDir, e.g.
			// "a/b" gives "a_b.part".
			File file2 = new File(file, str3.replace('/', '_').concat(".part"));
			// An unknown length reports -1 and passes this check. The byte count
			// during streaming still enforces the 100000000-byte limit.
			if (httpURLConnection.getContentLengthLong() > 100000000L) {
				throw new DownloadError("The file is larger than 100 MB");
			}
			InputStream inputStream = httpURLConnection.getInputStream();
			try {
				FileOutputStream fileOutputStream = new FileOutputStream(file2);
				try {
					byte[] bArr = new byte[65536];
					long j = 0;
					while (true) {
						int read = inputStream.read(bArr);
						if (read < 0) {
							break;
						}
						j += read;
						// Counts bytes as they arrive. Past the limit, the partial
						// file is closed and deleted before the throw.
						if (j <= 100000000L) {
							fileOutputStream.write(bArr, 0, read);
						} else {
							fileOutputStream.close();
							file2.delete();
							throw new DownloadError("The file is larger than 100 MB");
						}
					}
				} catch (Throwable th) {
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
				Pattern compile = Pattern.compile("filename=\"?([^\";]+)");
				compile.getClass();
				Matcher matcher = compile.matcher(headerField);
				matcher.getClass();
				fileName = matcher.find() ? matcher.group(1) : null;
			}
			String extension;
			// Chooses "pdf" if the content is a PDF. Otherwise it uses the header file
			// name's extension, lower-cased, if it matches extensionPattern. Without a
			// usable name it falls back to "bin". "report.ZIP" yields "zip" only if
			// the pattern accepts it.
			if (PdfFileCache.Companion.isPdf(file2)) {
				extension = "pdf";
			} else {
				if (fileName != null) {
					extension = StringsKt.substringAfterLast(fileName, '.', "").toLowerCase(Locale.ROOT);
					extension.getClass();
				} else {
					extension = null;
				}
				if (extension != null) {
					Regex regex = PdfFileCache.Companion.getExtensionPattern();
					if (!regex.matches(extension)) {
						extension = "bin";
					}
				} else {
					extension = "bin";
				}
			}
			str3.getClass();
			String replaced = str3.replace('/', '_');
			StringBuilder sb = new StringBuilder(replaced);
			sb.append(".");
			sb.append(extension);
			File file3 = new File(file, sb.toString());
			// Clears any earlier file with the same name, because File.renameTo may
			// refuse to overwrite on some platforms.
			file3.delete();
			if (file2.renameTo(file3)) {
				return file3;
			}
			// When the rename fails, the temporary file is removed so no ".part" file
			// is left behind.
			file2.delete();
			throw new DownloadError("Could not save the download");
		} finally {
			// The connection is released on every path, including the throws above.
			httpURLConnection.disconnect();
		}
	}
}
