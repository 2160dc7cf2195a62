/*
 * Handles a rating change in a fixed order: it finds the first FeeSlot action on the rating item,
 * looks up the stage for the chosen rating, syncs that stage's actions into the slot, and then
 * opens a RatingDialog on the current activity. Each missing piece is logged and ends the handling
 * early, and any throwable is caught and logged.
 */
package app.inapp

import actions.FeeSlot
import android.widget.RatingBar
import inapp.model.RatingBarItem
import errors.RatingErrorMessage
import inapp.InAppStateManager
import inappstate.RatingDialog
import messaging.StatusMessage
import rating.RatingState

/**
 * RatingBar change listener.
 */
class RatingChangeListener(
    val presenter: PrimaryContainerStyle,
    val model: RatingBarItem,
    val state: RatingState
) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        val binding = model
        val s = state
        val p = presenter
        val cb = p.sdkInstance

        try {
            cb.logger.report(RatingChangedMessage(rating))
            val slot = binding.actions?.filterIsInstance<FeeSlot>()?.firstOrNull() ?: run {
                cb.logger.report(RatingErrorMessage(4)); return
            }
            // The rating is truncated to its whole part, so 3.5 stars selects stage 3.
            val stage = s.ratingStages[rating.toInt()] ?: run {
                cb.logger.log(1, null, RatingIconMessage(rating)); return
            }
            val url = slot.actions
            RatingSync.update(stage.actions, url)
            // The activity is checked only after the sync, so a missing activity drops the dialog
            // but keeps the synced actions.
            val activity = InAppStateManager.currentActivity() ?: run {
                cb.logger.report(StatusMessage(5)); return
            }
            RatingDialog(activity, cb).handle(p.campaignView, p.campaignPayload, slot)
        } catch (t: Throwable) {
            cb.logger.log(1, t, ConstantSupplier(3))
        }
    }
}
