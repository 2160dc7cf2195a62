/*
 * Supplies log text with a fixed prefix, giving the action and key code of a key event.
 */
package app.inapp

import android.view.KeyEvent

internal class LogKeyEvent(
  private val keyCode: Int,
  private val event: KeyEvent
) : () -> String {
  override fun invoke() =
      "InApp_8.2.0_ViewEngineUtils setOnKeyListener() : " +
          "action: ${event.action} keyCode: $keyCode"
}
