/*
 * Produces, when invoked, a log line tagged by the view builder saying the self-handled payload
 * was null.
 */
package inapp

internal class NullPayloadMessage(
    private val viewBuilder: InAppViewBuilder
) : Function0<String> {
    override fun invoke(): String = "${viewBuilder.tag} getSelfHandledInApp() : Payload null"
}
