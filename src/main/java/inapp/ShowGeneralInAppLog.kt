/*
 * Lazily builds the showGeneralInApp log line announcing an attempt to show.
 */
package inapp

internal class ShowGeneralInAppLog(
    private val handler: InAppViewBuilder
) : Function0<String> {
    override fun invoke(): String {
        return "${handler.tag} showGeneralInApp() : Will try to show general inapp"
    }
}
