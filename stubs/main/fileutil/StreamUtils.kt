// Stand-in for Firebase Crashlytics' stream helpers (CommonUtils; renamed package, not served here).
package fileutil

import android.util.Log
import java.io.Closeable
import java.io.InputStream

object StreamUtils {
    /** The whole stream as UTF-8 text. */
    @JvmStatic
    fun readFully(stream: InputStream): String = stream.bufferedReader(Charsets.UTF_8).readText()

    /** Closes [closeable] (if any); a failure is logged with [message] and not thrown. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: java.io.IOException) {
            Log.e("FirebaseCrashlytics", message, e)
        }
    }
}
