/*
 * Contract for starting a message sync, checking the feature flag, building card config and
 * storing the last-sync value. getRepository may throw JSONException.
 */
package app.sync

import app.model.CardConfig
import org.json.JSONException

internal interface MessageSyncStore {
    fun performSync(): Boolean
    fun clearLastSync()
    fun isEnabled(): Boolean
    @Throws(JSONException::class)
    fun getRepository(): CardConfig
    fun getLastMessageSync(): Long
    fun setLastMessageSync(value: Long)
}
