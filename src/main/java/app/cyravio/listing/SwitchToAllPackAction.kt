/*
 * Animates the screen's pager to page 0, suspending until it settles.
 */
package app.cyravio.listing

class SwitchToAllPackAction(private val screenState: TaldeRaScreenState) {
    suspend operator fun invoke() {
        screenState.pagerState.animateScrollToPage(0)
    }
}
