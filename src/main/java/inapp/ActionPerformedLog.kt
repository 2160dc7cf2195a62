/*
 * Lazily builds the onActionPerformed log prefix from the handler's tag.
 */
package inapp

internal class ActionPerformedLog(
    private val controller: ConditionActionHandler
) : Function0<String> {

    override fun invoke(): String {
        return "${controller.tag} onActionPerformed() : "
    }
}
