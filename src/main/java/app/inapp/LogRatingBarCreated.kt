/*
 * Supplies log text saying that the custom rating bar was created, tagged by the creator.
 */
package app.inapp

internal class LogRatingBarCreated(private val creator: WidgetCreator) : () -> String {
    override fun invoke(): String {
        return "${creator.tag} createCustomRatingBar() : MoECustomRatingBar created " + "successfully."
    }
}
