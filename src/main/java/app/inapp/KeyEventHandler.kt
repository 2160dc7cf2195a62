/*
 * Routes key events for two owners through one OnKeyListener chosen by kind: kind 0 serves an HTML
 * in-app view and any other kind serves the OTP screen. Each branch acts only on ACTION_DOWN of
 * one key, back for the in-app view and enter for OTP, and then returns true. All other events
 * return false, so the view keeps its normal handling. Exceptions are caught and turned into
 * false; the in-app branch logs them first.
 */
package app.inapp

import android.view.KeyEvent
import android.view.View
import inapp.InAppDismissHandler
import inapp.InAppStateManager
import inapp.types.ActionType
import inapp.actions.ActionData
import ralrevik.application.data.managers.AnalyticsTracker
import ralrevik.application.data.models.RalreVikEvent
import ralrevik.application.data.remote.apimanager.AnalyticsProvider
import ralrevik.application.ui.user.verifyotp.VerifyOTPActivity

internal class KeyEventHandler(val owner: Any, val kind: Int) : View.OnKeyListener {
  override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
    // Never changes, so it serves as the not-handled result.
    var handled = false
    return when (kind) {
      0 -> {
        val engine = owner as HtmlViewEngine
        try {
          val sdk = engine.sdkInstance
          // Logged before any filtering, so both down and up events are recorded.
          sdk.logger.log(message = LogInAppKey(engine, keyCode, event))
          if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
              sdk.logger.log(message = LogBackButtonPressed(engine))
              val container = engine.container
              // With no container there is nothing to dismiss, but the back press is still
              // reported as handled.
              if (container != null) {
                InAppDismissHandler(InAppStateManager.currentActivity(), sdk)
                    .show(container, engine.payload, ActionData(ActionType.DISMISS))
              }
              true
            } else handled
          } else handled
        } catch (t: Exception) {
          // The exception is logged at level 1, and false lets the view keep processing the key.
          engine.sdkInstance.logger.log(1, t, LogOnKey(engine))
          false
        }
      }
      else -> {
        val activity = owner as VerifyOTPActivity
        try {
          if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
              var enteredOtp = activity.binding.otpInput.text.toString().trim()
              val value = AnalyticsProvider.CleverTapAnalytics.value
              // The analytics event is pushed before the trimmed input is verified.
              AnalyticsTracker.pushEvent(RalreVikEvent(value, "otp-entered"))
              activity.verifyEnteredOtp(enteredOtp)
              true
            } else handled
          } else handled
        } catch (e: Exception) {
          false
        }
      }
    }
  }
}
