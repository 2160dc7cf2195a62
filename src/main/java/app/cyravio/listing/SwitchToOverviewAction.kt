/*
 * Animates the screen's pager to page 1, suspending until it settles.
 */
package app.cyravio.listing

class SwitchToOverviewAction(private val screenState: TaldeRaScreenState) {
    suspend operator fun invoke() {
        screenState.pagerState.animateScrollToPage(1)
    }
}
