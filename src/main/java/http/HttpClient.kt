package http

import okhttp3.OkHttpClient

/** One of the app's HTTP clients: the default one, or the one that pins the server's certificate. */
class HttpClient(val client: OkHttpClient)
