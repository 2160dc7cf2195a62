/*
 * Stores the arguments of two composable calls so they can be replayed later. Each invoke forwards
 * the stored values and the given composer to CoinCards.coinIcon or
 * ProfileNavigationItemComponent. The second invoke argument is ignored, and the changed value
 * passed on is always changedFlags with bit 1 set, run through Ej.b_2.m.
 */
package app.wallet.ui

import R.*
import profile.ProfileNavigationItemComponent
import app.ui.shimmer.ShimmerState
import status.ProfileState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer

class DeferredComposableCall(
    val flags: Int,
    val enabled: Boolean,
    val modifier: Modifier,
    val data: LazyListState,
    val shimmerState: ShimmerState,
    val changedFlags: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        current: Int
    ) {
        CoinCards.coinIcon(
            flags,
            enabled,
            modifier,
            data,
            shimmerState,
            composer,
            Ej.b_2.m(changedFlags or 1),
            defaultFlags
        )
    }
}

class DeferredProfileItemCall(
    val flags: Int,
    val status: ProfileState,
    val title: String,
    val modifier: Modifier,
    val enabled: Boolean,
    val changedFlags: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        current: Int
    ) {
        // The argument order differs from the constructor: both flag values and the composer come
        // before modifier, status, title and enabled.
        ProfileNavigationItemComponent(
            flags,
            Ej.b_2.m(changedFlags or 1),
            defaultFlags,
            composer,
            modifier,
            status,
            title,
            enabled
        )
    }
}
