/*
 * Draws the futures listing's shimmering loading placeholders. Three item-content classes are
 * invoked by a lazy list as lowered item lambdas, and coinIcon lays out a fixed number of pair-row
 * placeholders in a LazyColumn. Every box goes through cardShimmerModifier with the ShimmerState
 * its class or call receives, so all the boxes built from one state shimmer together.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.adapter.composeOn
import app.theme.StyleLocal
import app.ui.shimmer.ShimmerState
import app.ui.shimmer.cardShimmerModifier

/**
 * The futures listing's loading placeholders, as the list's item contents ([FuturesListingSections] hands them
 * to the lazy list): a header bar, a second bar under it, and a pair row (a round icon and two text lines), all
 * shimmering with one [ShimmerState].
 */
object CoinCards {
    class FuturesListingSectionHeader(private val shimmer: ShimmerState) : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.composeOn {
            // A bar half the padded width and 20dp tall, tagged "futures_listing_loading" so tests
            // can find the loading state.
            Bar(shimmer, 0.5f, 20, Modifier.padding(16.dp, 12.dp).testTag("futures_listing_loading"))
        }
    }

    class FuturesListingSectionSecondary(private val shimmer: ShimmerState) : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.composeOn {
            // A full-width bar 44dp tall, with 4dp of vertical padding against the header's 12dp.
            Bar(shimmer, 1f, 44, Modifier.padding(16.dp, 4.dp))
        }
    }

    class FuturesListingShimmerRow(private val shimmer: ShimmerState) : Function3<LazyItemScope, Composer, Int, Unit> {
        override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.composeOn {
            val shape = StyleLocal.current.shape.small
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(Modifier.size(34.dp).cardShimmerModifier(CircleShape, shimmer))
                // The column is weighted, so it takes the width the icon and the trailing bar
                // leave, which pushes the trailing bar to the row's end. Its two lines are 40% and
                // 25% of that width.
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Box(Modifier.fillMaxWidth(0.4f).height(14.dp).cardShimmerModifier(shape, shimmer))
                    Box(Modifier.fillMaxWidth(0.25f).height(12.dp).cardShimmerModifier(shape, shimmer))
                }
                Box(Modifier.fillMaxWidth(0.3f).height(14.dp).cardShimmerModifier(shape, shimmer))
            }
        }
    }

    /**
     * [count] pair rows shimmering as a list on [listState] while [enabled] (the listing still loads); nothing
     * otherwise. Called lowered (bit 2 of [default]: no modifier); its restart block is [DeferredComposableCall].
     */
    fun coinIcon(
        count: Int, enabled: Boolean, modifier: Modifier?, listState: LazyListState, shimmer: ShimmerState,
        composer: Composer, changed: Int, default: Int,
    ) {
        // endRestartGroup hands back a scope or null. updateScope stores a DeferredComposableCall
        // holding the same arguments, so the recomposer can rerun this call on its own.
        val group = composer.startRestartGroup(-1290011735)
        group.composeOn {
            if (enabled) {
                // With default = 4 or 6, bit 2 is set and Modifier replaces whatever was passed.
                // With default = 0 and a non-null modifier, that modifier is kept. User scrolling
                // is off, so the placeholders move only through listState.
                LazyColumn(if (default and 4 != 0 || modifier == null) Modifier else modifier, state = listState, userScrollEnabled = false) {
                    // Each of the count items builds a fresh row around the shared shimmer and
                    // invokes it with the item's composer. A count of 0 leaves the list empty.
                    items(count) { FuturesListingShimmerRow(shimmer).invoke(this, currentComposer, 0) }
                }
            }
        }
        group.endRestartGroup()?.updateScope(
            DeferredComposableCall(count, enabled, modifier ?: Modifier, listState, shimmer, changed, default)
        )
    }

    @androidx.compose.runtime.Composable
    private fun Bar(shimmer: ShimmerState, widthFraction: Float, heightDp: Int, modifier: Modifier) {
        Box(modifier.fillMaxWidth(widthFraction).height(heightDp.dp).cardShimmerModifier(StyleLocal.current.shape.small, shimmer))
    }
}
