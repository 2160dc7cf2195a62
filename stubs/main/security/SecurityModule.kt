// Stand-in for the MoEngage SDK's security module handle, under the app's renamed package (not served here).
package security

import core.model.SdkInstance

/** The security module of one SDK instance. */
class SecurityModule(val sdkInstance: SdkInstance)
