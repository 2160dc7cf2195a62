// Stand-in for the MoEngage SDK's SdkInstance as its cards module names it (not served here): the
// SDK's instance stand-in core.model.SdkInstance.
package app.sdk

typealias SdkInstance = core.model.SdkInstance
