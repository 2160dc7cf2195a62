/*
 * Produces, when invoked, a fixed log line saying the in-app module is being initialised.
 */
package inapp

internal object InitialiseInAppModuleMessage : Function0<String> {
    override fun invoke(): String =
        "InApp_8.2.0_InAppModuleManager initialiseModule() : Initialising InApp module"
}
