package network

/** The defaults of every request of a client: its base URL and the header that names the platform. */
class DefaultRequestConfig(val urlString: String, val key: String)
