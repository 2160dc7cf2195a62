/*
 * Supplies log text for an animated container resize, giving the animation fraction and the target
 * display size; the parent's tag is read when it is invoked.
 */
package app.inapp

import display.DisplayMode as DisplaySize

internal class LogContainerAnimation(
  private val parent: ImageWidget,
  private val fraction: Float,
  private val displaySize: DisplaySize
) : () -> String {
  override fun invoke() =
      "${parent.tag} updateContainerAnimatedDimension(): updated dimensions for " +
          "fraction=$fraction and animating to displaySize: $displaySize"
}
