/*
 * Supplies log text written before a rating widget is built, including the rating item's string
 * form.
 */
package app.inapp

import inapp.model.RatingBarItem

internal class LogRatingBarCreate(private val creator: WidgetCreator, private val ratingData: RatingBarItem) : () -> String {
  override fun invoke(): String {
    return "${creator.tag} createCustomRatingBar() : Will create rating widget: $ratingData"
  }
}
