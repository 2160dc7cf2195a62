// Stand-in for the Facebook SDK's AttributionIdentifiers, under the app's renamed package (not served here): only
// the members the app calls; nothing leaves the machine.
package attribution

import android.content.Context
import android.net.Uri
import android.os.SystemClock

/**
 * The attribution id that an installed Facebook app shares through its content provider (a query on the
 * device), or null when there is none. One read is kept for an hour.
 */
class AttributionIdentifiers private constructor(val attributionId: String?, private val readAt: Long) {

    companion object {
        private const val PROVIDER = "com.facebook.katana.provider.AttributionIdProvider"
        private const val COLUMN = "aid"
        private const val KEEP_MS = 60 * 60 * 1000L

        /** The last read, or null before the first one. */
        @JvmField
        @Volatile
        var cachedIdentifiers: AttributionIdentifiers? = null

        fun getIdentifiers(context: Context): AttributionIdentifiers? {
            val now = SystemClock.elapsedRealtime()
            cachedIdentifiers?.let { if (now - it.readAt < KEEP_MS) return it }
            val id = try {
                if (context.packageManager.resolveContentProvider(PROVIDER, 0) == null) {
                    null
                } else {
                    context.contentResolver.query(Uri.parse("content://$PROVIDER"), arrayOf(COLUMN), null, null, null)
                        ?.use { cursor ->
                            if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(COLUMN)) else null
                        }
                }
            } catch (e: Exception) {
                null
            }
            return AttributionIdentifiers(id, now).also { cachedIdentifiers = it }
        }
    }
}
