// Stand-in for the MoEngage SDK's core instance provider and its repository (not served here):
// the repository keeps the push token in SharedPreferences on the device.
package sdk

import android.content.Context
import core.model.SdkInstance
import model.AccountViewModel

object SdkFacade {
    private val repositories = mutableMapOf<String, CoreRepository>()

    @JvmStatic
    @Synchronized
    fun getRepository(context: Context, sdkInstance: SdkInstance): CoreRepository =
        repositories.getOrPut(sdkInstance.appId) { CoreRepository(context.applicationContext, sdkInstance) }
}

/** The core repository of one instance: the push token store. */
class CoreRepository(private val context: Context, private val sdkInstance: SdkInstance) {
    private val prefs get() = context.getSharedPreferences("pref_moe_" + sdkInstance.appId, Context.MODE_PRIVATE)

    fun saveToken(token: String) {
        prefs.edit().putString("registration_id", token).putString("push_service", "FCM").apply()
    }

    fun getTokenInfo(): AccountViewModel = getAccountViewModel()

    /** Whether the SDK is enabled for this instance. */
    fun featureStatus(): FeatureStatus = FeatureStatus(sdkInstance.isEnabled)

    /** The token info as last read by [refresh]. */
    var cached: AccountViewModel? = null

    /** Re-reads the stored token info. */
    fun refresh() {
        cached = getAccountViewModel()
    }

    /** The data waiting to be synced (kept under "pending_data"). */
    fun pendingData(): Set<String> = prefs.getStringSet("pending_data", emptySet()).orEmpty()

    /** Drops [data] from what waits to be synced. */
    fun clearPending(data: Set<String>) {
        prefs.edit().putStringSet("pending_data", pendingData() - data).apply()
    }

    fun getAccountViewModel(): AccountViewModel =
        AccountViewModel(prefs.getString("push_service", "FCM") ?: "FCM", prefs.getString("registration_id", "") ?: "")
}

/** The SDK's feature status of one instance. */
class FeatureStatus(val isEnabled: Boolean)

/** The message logged when the SDK is disabled for an instance. */
object SecurityViewModel {
    @JvmField
    val instance: () -> String = { "PushBase_8.0.1_LocalRepository initialize() : SDK disabled" }
}
