/*
 * Supplies log text with the key code and action, written by KeyEventHandler for each in-app key
 * event.
 */
package app.inapp

import android.view.KeyEvent

internal class LogInAppKey(private val engine: HtmlViewEngine, private val keyCode: Int, private val event: KeyEvent) : () -> String {
  override fun invoke(): String {
    return "${engine.tag} inAppView() : onKey() : $keyCode ${event.action}"
  }
}
