/*
 * Clicks are routed by action to a static helper, a mute toggle or a dialog handler, with target,
 * extra and data cast to the types each branch expects. Branches 0 and 1 pass their three objects
 * and the clicked view to static methods on their owning classes. Branch 2 mutes the ImageWidget
 * and updates both mute button images. The fallback closes the dialog and starts a
 * ReceiveClickCoroutine for the chosen coin.
 */
package co.belrabex.hyperkyc.ui

import android.widget.ImageView
import android.widget.MediaController
import androidx.appcompat.app.AlertDialog as b_2
import androidx.lifecycle.viewModelScope
import co.belrabex.hyperkyc.databinding.HkFragmentVideoStatementV2Binding
import co.belrabex.hypersnapsdk.activities.HVRetakeActivity
import concurrency.CoroutineDispatchers
import coroutines.CoroutineLauncher
import java.util.concurrent.atomic.AtomicInteger
import app.inapp.ImageWidget
import app.instant.ReceiveClickCoroutine
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin

// View click listener that dispatches on action to the matching handler
class DispatchingClickListener(
    val action: Int,
    val target: Any?,
    val extra: Any?,
    val data: Any?
) : android.view.View.OnClickListener
{
    override fun onClick(v: android.view.View?)
    {
        when (action)
        {
            // video statement media controller click
            0 -> VideoStatementV2Fragment.r1(
                target as MediaController, extra as HkFragmentVideoStatementV2Binding, data as VideoStatementV2Fragment, v
            )
            // retake screen click
            1 -> HVRetakeActivity.L1(
                target as HVRetakeActivity, extra as AtomicInteger, data as List<Int>, v
            )
            2 -> {
                val fv = target as ImageWidget
                val mute = extra as ImageView
                val unmute = data as ImageView
                fv.setMuted(true)
                // The same true flag goes to setMuted and updateMuteButtons, so the widget state
                // and the two icons agree.
                ImageWidget.updateMuteButtons(true, mute, unmute)
            }
          else -> { // dismiss the dialog, then start the coin job in the view model's scope
                val dialog = target as b_2
                val frag = extra as InstantHomeFragment
                val coin = data as InstantTradeCoin
                // The dialog is closed before the job is launched, so it goes away whether or not
                // the coroutine succeeds.
                dialog.dismiss()
                val viewModel = frag.getViewModel()
                // The job runs in viewModelScope, so it is cancelled with the view model, and the
                // view model's exceptionHandler is added to the dispatcher so errors thrown inside
                // the coroutine reach that handler.
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    CoroutineDispatchers.dispatcher.plus(viewModel.exceptionHandler),
                    null,
                    ReceiveClickCoroutine(null, viewModel, coin),
                    2
                )
            }

        }
    }
}
