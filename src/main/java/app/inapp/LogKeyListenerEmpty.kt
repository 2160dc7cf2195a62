/*
 * Returns the key-listener prefix alone, ending at the colon with no trailing space.
 */
package app.inapp

internal object LogKeyListenerEmpty : () -> String {
  override fun invoke(): String {
    return "InApp_8.2.0_ViewEngineUtils setOnKeyListener() :"
  }
}
