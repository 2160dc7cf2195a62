package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState

/**
 * A derived-state calculation of the futures listing, chosen by [kind]. Kind 0: whether the list [target] (a
 * LazyListState) has scrolled away from its top, which lifts the shadow under the search bar.
 */
class FocusCallbackLambda(val target: Any?, val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = when (kind) {
        0 -> (target as LazyListState).let { it.firstVisibleItemIndex > 0 || it.firstVisibleItemScrollOffset > 0 }
        else -> throw IllegalArgumentException("FocusCallbackLambda has no kind $kind")
    }
}
