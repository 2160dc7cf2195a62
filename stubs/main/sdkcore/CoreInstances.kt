// Stand-in for the MoEngage SDK's SdkInstanceManager (its default instance) and CoreInstanceProvider
// (one CoreController per instance); not served here: logging out clears the instance's user data
// kept on the device (SharedPreferences pref_moe_<appId>), nothing leaves the machine.
package sdkcore

import android.content.Context
import core.model.SdkInstance

object SdkFacade {
    private val instances = LinkedHashMap<String, SdkInstance>()

    /** The instance initialised first, or null while the SDK has not been initialised. */
    @JvmStatic
    val defaultInstance: SdkInstance?
        @Synchronized get() = instances.values.firstOrNull { it.isInitialized }

    /** Keeps [sdkInstance] (the SDK's initialisation registers each instance). */
    @JvmStatic
    @Synchronized
    fun register(sdkInstance: SdkInstance) {
        instances[sdkInstance.appId] = sdkInstance
    }

    /** The registered instance of [appId], or null. */
    @JvmStatic
    @Synchronized
    fun instance(appId: String): SdkInstance? = instances[appId]
}

object ControllerProvider {
    private val controllers = mutableMapOf<String, CoreController>()

    @JvmStatic
    @Synchronized
    fun getController(sdkInstance: SdkInstance): CoreController =
        controllers.getOrPut(sdkInstance.appId) { CoreController(sdkInstance) }
}

/** The core module of one instance. */
class CoreController(val sdkInstance: SdkInstance) {
    val tag = "Core_CoreController"

    /** Forgets the user: the instance's stored attributes and push token. */
    fun logoutUser(context: Context) {
        context.getSharedPreferences("pref_moe_" + sdkInstance.appId, Context.MODE_PRIVATE).edit().clear().apply()
        sdkInstance.logger.log(3) { "$tag logoutUser(): user data cleared" }
    }
}
