/*
 * Supplies fixed log text for a back press during key-listener setup.
 */
package app.inapp

internal object LogBackPressed : () -> String {
  override fun invoke() = "InApp_8.2.0_ViewEngineUtils setOnKeyListener() : on back " + "button pressed"
}
