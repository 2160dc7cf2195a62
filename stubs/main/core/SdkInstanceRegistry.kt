// Stand-in for the MoEngage SDK's SdkInstanceManager lookup by app id (not served here): the instances
// that sdkcore.SdkFacade keeps.
package core

import core.model.SdkInstance

object SdkInstanceRegistry {
    /** The initialised instance of [appId], or null. */
    @JvmStatic
    fun getInstance(appId: String): SdkInstance? = sdkcore.SdkFacade.instance(appId)
}
