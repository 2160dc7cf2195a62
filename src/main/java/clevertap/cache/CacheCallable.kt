/*
 * Runs one of four background jobs chosen by kind, casting the untyped target to the type that job
 * needs, so a mismatched target throws ClassCastException. Kind 0 copies the firstTimeRequest
 * preference into CacheManager, defaulting to true when absent. Kind 1 saves the current time with
 * a description through a UsageRecorder. Kind 2 returns a ConfigFetchTask's result. Any other kind
 * reads a ConfigStorage file and parses it as JSON, locking on the storage object.
 */
package clevertap.cache

import android.content.Context
import fetching.ConfigFetchTask
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.Callable
import org.json.JSONException
import org.json.JSONObject
import storage.ConfigStorage
import storage.StoredConfig
import usage.UsageRecorder

class CacheCallable(val target: Any?, val kind: Int) : Callable<Any?> {
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                (target as Context).apply {
                    CacheManager.isFirstTimeRequest =
                        PreferenceStore.getPreferences(this, null).getBoolean("firstTimeRequest", true)
                }
                null
            }

            1 -> {
                (target as UsageRecorder).run {
                    synchronized(this) {
                        storageProvider.get().save(System.currentTimeMillis(), infoProvider.get().describe())
                    }
                }
                null
            }

            2 -> (target as ConfigFetchTask).execute()

            else -> (target as ConfigStorage).run {
                synchronized(this) {
                    var fis: FileInputStream? = null

                    try {
                        fis = context.openFileInput(fileName)
                        val size = fis.available()
                        val buffer = ByteArray(size)
                        fis.read(buffer, 0, size)

                        val jsonString = String(buffer, charset("UTF-8"))
                        // A missing file or malformed JSON yields null instead of a config, and
                        // the stream is closed either way.
                        StoredConfig.fromJson(JSONObject(jsonString))
                    } catch (e: JSONException) {
                        //ignore
                        null
                    } catch (e: FileNotFoundException) {
                        null
                    } finally {
                        fis?.close()
                    }

                }
            }
        }
    }

}
