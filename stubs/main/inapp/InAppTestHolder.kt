// Stand-in for the MoEngage SDK's test in-app handler of one instance (not served here).
package inapp

import core.model.SdkInstance

/** The test in-app state of [sdkInstance]. */
class InAppTestHolder(val sdkInstance: SdkInstance)
