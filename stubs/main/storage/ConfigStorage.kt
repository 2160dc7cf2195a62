// Stand-in for the CleverTap SDK's config file storage (not served here).
package storage

import android.content.Context
import org.json.JSONObject

/** Where a config is kept: the file [fileName] of the app's files dir. */
class ConfigStorage(val context: Context, val fileName: String)

/** A stored config: its values by key. */
class StoredConfig(val values: Map<String, Any?>) {
    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): StoredConfig =
            StoredConfig(json.keys().asSequence().associateWith { json.opt(it) })
    }
}
