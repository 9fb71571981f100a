package unnamed

/**
 * The address a request to [url] goes to: [url] itself, unless the system property
 * `aftergleam.base_url` names another base, such as a local stand-in server; then the same host
 * and path are asked of that base (`https://export.arxiv.org/api/query` becomes
 * `{base}/export.arxiv.org/api/query`).
 */
fun endpoint(url: String): String {
    val base = System.getProperty("aftergleam.base_url")?.trimEnd('/') ?: return url
    return base + "/" + url.substringAfter("://")
}
