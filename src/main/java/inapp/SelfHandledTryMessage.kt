/*
 * Produces, when invoked, a tagged log line saying a self-handled in-app lookup is about to start.
 */
package inapp

internal class SelfHandledTryMessage(
    private val viewBuilder: InAppViewBuilder
) : Function0<String> {
    override fun invoke(): String = "${viewBuilder.tag} getSelfHandledInApp() :" +
        " Will try to get self handled inapp"
}
