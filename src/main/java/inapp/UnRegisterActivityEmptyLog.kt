/*
 * Stateless singleton that lazily supplies the bare unRegisterActivity log prefix.
 */
package inapp

internal object UnRegisterActivityEmptyLog : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.2.0_InAppModuleManager unRegisterActivity() : "
    }
}
