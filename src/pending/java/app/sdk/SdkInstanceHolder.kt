package app.sdk

import sdkcore.SdkInstance

/**
 * Accepts an [SdkInstance] without keeping a reference to it.
 */
class SdkInstanceHolder(sdkInstance: SdkInstance)
