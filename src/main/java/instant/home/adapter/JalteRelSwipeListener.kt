/*
 * Handles the moment a coin row's swipe reaches its clamp. It immediately logs an analytics event,
 * hides the search keyboard and starts the trade through the fragment's view model. After a
 * one-second delay, it animates the row back to offset 0 on the main thread. The start, cancel and
 * reset callbacks do nothing.
 */
package instant.home.adapter

import android.animation.ObjectAnimator
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.viewModelScope
import app.adapter.FragmentHost
import app.keyboard.KeyboardUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ralrevik.application.ui.main.ui.instant.InstantHomeFragment
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin
import ralrevik.application.views.SwipeLayout

class JalteRelSwipeListener(
  private val host: FragmentHost?,
  private val coin: InstantTradeCoin,
  private val viewHolder: InstantHomeViewHolder
) : SwipeLayout.SwipeListener {
  override fun onSwipeStarted() {

  }

  override fun onSwipeCancelled() {

  }

  override fun onSwipeReset() {

  }

  override fun onSwipeClampReached(onLeft: Boolean) {
    // The delay runs off the main thread, and the view work then switches to Dispatchers.Main.
    CoroutineScope(Dispatchers.IO).launch {
      delay(1000)
      launch(Dispatchers.Main) {
        // Slide the swiped row back to its resting position
        val swipe = viewHolder.binding.swipeLayout
        val flow = swipe.contentView
        if (flow != null) {
          val fLeft = flow.left
          // A still-running offset animation is ended first so two animators never drive the
          // offset at once.
          val running = swipe.offsetAnimator?.get()
          if (running != null) {
            swipe.offsetAnimator?.clear()
            if (running.isRunning) {
              running.end()
            }
          }
          // Aborting the drag stops the drag helper from moving the content while the return
          // animation runs.
          swipe.dragHelper?.abort()
          val lookahead = ObjectAnimator()
          lookahead.target = swipe
          lookahead.setPropertyName("offset")
          lookahead.interpolator = AccelerateInterpolator()
          // Animates from the content's current left edge to 0 over 200 ms; for example, a left of
          // 180 slides to 0.
          lookahead.setIntValues(fLeft, 0)
          lookahead.setDuration(200L)
          lookahead.start()
          swipe.offsetAnimator = WeakReference(lookahead)
        }
      }
    }


    if (host != null) {
      // A clamp on the left passes instant = false and a clamp on the right passes true.
      val instant = !onLeft
      // The host's fragment must be an InstantHomeFragment, otherwise this cast throws.
      val fragment = host.fragment as InstantHomeFragment
      // Event properties describe the coin and the trade side
      fragment.analyticsTracker.logEvent("buy_sell_order_initiated") {
        buySellOrderEventData(coin, instant)
      }
      KeyboardUtils.hideKeyboard(fragment.requireContext(), fragment.binding.edtSearch)
      val viewModel = fragment.viewModel
      // The trade runs on Dispatchers.Default in the view model's scope, with its exceptionHandler
      // catching failures.
      viewModel.viewModelScope.launch(Dispatchers.Default + viewModel.exceptionHandler) {
        viewModel.startJalteRel(coin, instant)
      }
    }
  }
}
