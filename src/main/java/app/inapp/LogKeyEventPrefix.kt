/*
 * Returns only the fixed key-listener prefix, with nothing after it.
 */
package app.inapp

internal object LogKeyEventPrefix : () -> String {
  override fun invoke(): String {
    return "InApp_8.2.0_ViewEngineUtils setOnKeyListener() : "
  }
}
