package tasks

import app.ui.portfolio.PortfolioFragment

/**
 * A step posted on a screen's root view, one per [kind]. Kind 23 (the portfolio page, once a
 * visible state is bound) expands the header so that the new figures show.
 */
class PostRunnable(private val receiver: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            23 -> (receiver as PortfolioFragment).fragmentPortfolioBinding.appBar.setExpanded(true)
            else -> throw IllegalArgumentException("No step of kind $kind")
        }
    }
}
