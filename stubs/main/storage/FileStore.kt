// Stand-in for Firebase Crashlytics' FileStore (renamed package; not served here): only the member the app reads.
package storage

import android.content.Context
import java.io.File

/** The SDK's files folder under the app's files directory (made when missing). */
class FileStore(context: Context) {
    @JvmField
    val directory: File = File(context.filesDir, ".com.google.firebase.crashlytics.files.v2").apply { mkdirs() }
}
