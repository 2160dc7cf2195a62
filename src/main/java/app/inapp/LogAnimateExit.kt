/*
 * Supplies fixed log text for the exit animation step of key handling.
 */
package app.inapp

internal object LogAnimateExit : () -> String {
  override fun invoke() = "InApp_8.2.0_ViewEngineUtils setOnKeyListener() : " + "animate exit"
}
