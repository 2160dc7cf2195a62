/*
 * Implements the message-sync store on top of SdkUtils, SdkFacade and preferences. A sync runs
 * only once the SDK instance is initialised; otherwise a failure is logged and false is returned.
 * The last-sync value lives in preferences under last_message_sync, is read with a default of 0,
 * and is removed by clearLastSync.
 */
package app.sync

import android.content.Context
import app.config.MessageSyncFailedLog
import app.config.SdkFacade
import app.coreutils.SdkUtils
import app.coreutils.SyncCardConfig
import app.model.CardConfig
import app.sdk.SdkInstance
import app.storage.DataAccessor

internal class MessageSyncStoreImpl(
    private val context: Context,
    private val dataAccessor: DataAccessor,
    private val sdkInstance: SdkInstance
) : MessageSyncStore {

    /**
     * A true result only says the SDK was initialised and syncMessages was called; the outcome of
     * that call is not checked.
     */
    override fun performSync(): Boolean {
        return if (SdkUtils.isInitialised(sdkInstance)) {
            SdkUtils.syncMessages(context, sdkInstance)
            true
        } else {
            sdkInstance.logger.log(msg = MessageSyncFailedLog)
            false
        }
    }

    override fun clearLastSync() {
        dataAccessor.preferences.removeKey(key = "last_message_sync")
    }

    override fun isEnabled(): Boolean {
        return SdkFacade.instanceFor(context, sdkInstance).featureStatus().isEnabled
    }

    override fun getRepository(): CardConfig {
        return SyncCardConfig.build(context = context, sdkInstance = sdkInstance)
    }

    /**
     * Returns 0 after clearLastSync or before any value has been written.
     */
    override fun getLastMessageSync(): Long {
        return dataAccessor.preferences.getLong("last_message_sync", 0L)
    }

    override fun setLastMessageSync(value: Long) {
        dataAccessor.preferences.putLong(value, key = "last_message_sync")
    }
}
