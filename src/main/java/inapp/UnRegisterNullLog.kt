/*
 * Stateless singleton that lazily supplies the unRegisterActivity "setting null" log line.
 */
package inapp

internal object UnRegisterNullLog : Function0<String> {
    override fun invoke(): String {
        return "InApp_8.2.0_InAppModuleManager unRegisterActivity() : setting null"
    }
}
