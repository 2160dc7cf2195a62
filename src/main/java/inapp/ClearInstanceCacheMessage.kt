/*
 * Produces, when invoked, a log line showing InAppModuleState.isShowInAppCalledForInstance as read
 * at the moment of the call.
 */
package inapp

internal object ClearInstanceCacheMessage : Function0<String> {
    override fun invoke(): String =
        "InApp_8.2.0_InAppModuleManager " +
        "clearIsShowInAppCalledForInstanceCache() : clearing.. " +
        "${InAppModuleState.isShowInAppCalledForInstance}"
}
