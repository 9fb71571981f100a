/*
 * Routes outgoing GET requests. endpoint rewrites a URL onto an optional base set by a system
 * property. fetchText opens the connection there, sets the app's User-Agent and Accept headers and
 * the timeouts, and returns the body as text only for status 200.
 */
package unnamed

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The address a request to [url] goes to: [url] itself, unless the system property
 * `aftergleam.base_url` names another base, such as a local stand-in server; then the same host
 * and path are asked of that base (`https://export.arxiv.org/api/query` becomes
 * `{base}/export.arxiv.org/api/query`).
 */
fun endpoint(url: String): String {
    // Trailing slashes on the base are trimmed, so the joined address has exactly one slash before
    // the host.
    val base = System.getProperty("aftergleam.base_url")?.trimEnd('/') ?: return url
    return base + "/" + url.substringAfter("://")
}

/** The body of a GET of [url] (through [endpoint]); an answer other than 200 throws what [failure] makes of its status. */
fun fetchText(
    url: String,
    accept: String,
    timeoutMillis: Int = 30_000,
    failure: (Int) -> Exception = { IOException("${URL(url).host} answered $it") },
): String {
    val c = URL(endpoint(url)).openConnection() as HttpURLConnection
    c.setRequestProperty("User-Agent", "Aftergleam/1.0.0 (+https://aftergleam.example)")
    c.setRequestProperty("Accept", accept)
    // The connect timeout is capped at 20 s. The default 30 000 gives 20 s to connect and 30 s to
    // read, while 5000 gives 5 s for both.
    c.connectTimeout = minOf(20_000, timeoutMillis)
    c.readTimeout = timeoutMillis
    try {
        if (c.responseCode != 200) throw failure(c.responseCode)
        return c.inputStream.bufferedReader().readText()
    } finally {
        // The connection is released after every call, whether it returned or threw.
        c.disconnect()
    }
}
