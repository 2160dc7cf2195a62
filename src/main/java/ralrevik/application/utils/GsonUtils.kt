package ralrevik.application.utils

import com.google.gson.Gson

/** The Gson instance the callbacks read error replies with. */
object GsonUtils {
    @JvmField
    val gson: Gson = Gson()
}
