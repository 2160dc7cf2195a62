package androidx.compose.ui.platform

import app.ui.portfolio.PortfolioFragment

/**
 * An app step that the shrinker placed in Compose's package: one Runnable per [kind]. Kind 26 (the
 * portfolio page, after a state is bound) applies the pending bindings so the page shows it.
 */
class w_2(private val receiver: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            26 -> (receiver as PortfolioFragment).fragmentPortfolioBinding.executePendingBindings()
            else -> throw IllegalArgumentException("No step of kind $kind")
        }
    }
}
