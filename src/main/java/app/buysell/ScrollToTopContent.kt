/*
 * Provides animated-visibility content that shows ScrollToTopButton. The button's click is a bound
 * reference to the screen state's scrollToTop extension, remembered until the screen state
 * instance changes.
 */
package app.buysell

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import scroll.ScrollToTopButton
import app.buysell.scroll.scrollToTop

internal class ScrollToTopContent(private val screenState: BuySellScreenState) :
  (AnimatedVisibilityScope, Composer, Int) -> Unit {
  override operator fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        composer.startReplaceableGroup(-1947789473)
        val screenStateChanged = composer.changedInstance(screenState)
        var onScrollToTop = composer.rememberedValue()
        if (screenStateChanged || onScrollToTop == Composer.Empty) {
            // Storing the reference, rather than creating it on each pass, keeps the button's
            // click argument stable across recompositions.
            onScrollToTop = screenState::scrollToTop
            composer.updateRememberedValue(onScrollToTop)
        }
        composer.endReplaceableGroup()
        ScrollToTopButton(onScrollToTop as () -> Unit, null, composer, 0, 2)
    }
}
