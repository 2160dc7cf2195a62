package json

import com.google.gson.Gson

/** The app's JSON reader for settings and cached responses. */
object JsonParser {
    private val gson = Gson()

    /** The object that json describes, of the given class; null for null json. */
    @JvmStatic
    fun fromJson(json: String?, type: Class<*>): Any? = json?.let { gson.fromJson(it, type) }
}
