/*
 * Supplies log text with the container's current width and height during an animated resize,
 * tagged by the parent.
 */
package app.inapp

internal class LogContainerSize(
  private val parent: ImageWidget,
  private val width: Int,
  private val height: Int
) : () -> String {
  override fun invoke() =
      "${parent.tag} updateContainerAnimatedDimension(): currentWidth= " +
          "$width currentHeight=$height"
}
