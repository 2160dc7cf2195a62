/*
 * Describes a placeholder list built from one ShimmerState. A header entry is always added. A
 * secondary entry is added only when showSecondary is false. Then itemCount shimmer rows follow,
 * so with itemCount 0 the header still appears.
 */
package app.wallet.ui

import B.I_2
import B.J_2
import B.a
import app.ui.shimmer.ShimmerState
import androidx.compose.foundation.lazy.LazyListScope

class FuturesListingSections(
    val itemCount: Int,
    val items: ShimmerState,
    val showSecondary: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val shimmer = items
        I_2.a(scope, null, Z.a_2(-1053497629, CoinCards.FuturesListingSectionHeader(shimmer), true), 3)
        if (!showSecondary) {
            I_2.a(scope, null, Z.a_2(2080000872, CoinCards.FuturesListingSectionSecondary(shimmer), true), 3)
        }
        val rowContent = Z.a_2(175500090, CoinCards.FuturesListingShimmerRow(shimmer), true)
        scope.a(itemCount, null, J_2.a, rowContent)
    }
}
