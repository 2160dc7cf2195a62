package app.sdk

import core.model.SdkInstance

/**
 * Accepts an [SdkInstance] without keeping a reference to it.
 */
class SdkInstanceHolder(sdkInstance: SdkInstance)
