package app.core

/**
 * The setting that points the app's servers elsewhere, read at start: the system property
 * `ralrevik.server` (an `http://host:port` base for the REST and futures APIs) and
 * `ralrevik.server.ws` (a `ws://` or `wss://host:port` base for the sockets). The Launch start and
 * the tests set them to the in-process stand-in (stubs/server); unset, the URLs stay as built.
 */
object ServerSetting {
    const val HTTP_PROPERTY = "ralrevik.server"
    const val WS_PROPERTY = "ralrevik.server.ws"

    /** The http base, when set. */
    val httpBase: String? get() = System.getProperty(HTTP_PROPERTY)?.trimEnd('/')?.takeIf { it.isNotEmpty() }

    /** The socket base, when set (falls back to the http base with a ws scheme). */
    val wsBase: String?
        get() = System.getProperty(WS_PROPERTY)?.trimEnd('/')?.takeIf { it.isNotEmpty() }
            ?: httpBase?.replaceFirst("https://", "wss://")?.replaceFirst("http://", "ws://")

    /**
     * The url with its scheme and host replaced by the matching base (sockets by [wsBase], the
     * rest by [httpBase]); path, query and fragment are kept. Unchanged when no base is set.
     */
    @JvmStatic
    fun rebase(url: String): String {
        val schemeEnd = url.indexOf("://")
        if (schemeEnd < 0) return url
        val scheme = url.substring(0, schemeEnd).lowercase()
        val base = (if (scheme == "ws" || scheme == "wss") wsBase else httpBase) ?: return url
        val rest = url.substring(schemeEnd + 3)
        val pathStart = rest.indexOfFirst { it == '/' || it == '?' || it == '#' }
        return base + (if (pathStart < 0) "" else rest.substring(pathStart))
    }
}
