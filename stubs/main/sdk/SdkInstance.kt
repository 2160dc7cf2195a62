// Stand-in for the MoEngage SDK's SdkInstance as its init and in-app code names it (not served here):
// the SDK's instance stand-in core.model.SdkInstance.
package sdk

typealias SdkInstance = core.model.SdkInstance
