/*
 * Supplies fixed log text for the view-removal step of key-listener handling.
 */
package app.inapp

internal object LogRemovingView : () -> String {
  override fun invoke() = "InApp_8.2.0_ViewEngineUtils setOnKeyListener() : removing view"
}
