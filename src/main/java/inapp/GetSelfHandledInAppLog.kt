/*
 * Lazily builds the getSelfHandledInApp log prefix from the builder's tag.
 */
package inapp

internal class GetSelfHandledInAppLog(
    private val handler: InAppViewBuilder
) : Function0<String> {
    override fun invoke(): String {
        return "${handler.tag} getSelfHandledInApp() : "
    }
}
