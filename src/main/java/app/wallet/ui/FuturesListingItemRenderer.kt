/*
 * Draws one futures row per index. It looks up the pair and its price entry and formats the last
 * price with the pair's precision. It then wraps a DebouncedSearchLauncher into the row's
 * modifier, so invoking it starts DebouncedSearchCoroutine, which ends by passing the pair's
 * symbol to onItemClick.
 */
package app.wallet.ui

import androidx.compose.ui.a_2
import R.*
import formatting.PriceFormatter
import numbers.NumberConversions
import pairs.PairInfo
import prices.PriceInfo
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class FuturesListingItemRenderer(
    val items: List<PairInfo>,
    val priceMap: Map<String, PriceInfo>,
    val scope: CoroutineScope,
    val keyboardController: SoftwareKeyboardController?,
    val onItemClick: (String) -> Unit
) : kotlin.jvm.internal.Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        itemScope: Any?,
        index: Any?,
        composer: Any?,
        current: Any?
    ): Any? {
        val lazyItemScope = itemScope as LazyItemScope
        val itemIndex = (index as Number).toInt()
        val itemComposer = composer as Composer
        var changed = (current as Number).toInt()
        // When no bits under mask 14 are set, 4 or 2 is added depending on I(lazyItemScope). Mask
        // 112 is handled the same way, with 32 or 16 chosen by h(itemIndex).
        if ((changed and 14) == 0) {
            changed = changed or (if (itemComposer.I(lazyItemScope)) 4 else 2)
        }
        if ((changed and 112) == 0) {
            changed = changed or (if (itemComposer.h(itemIndex)) 32 else 16)
        }
        // Example: changed 18 (2+16) masks to 18, not 146, so the row is drawn. Only a masked
        // value of exactly 146 lets s() decide, and x() runs when s() returns true.
        if ((changed and 731) != 146 || !itemComposer.s()) {
            val pairItem = items[itemIndex]
            itemComposer.e(2014227335)
            val symbol = pairItem.symbol
            val priceInfo = priceMap[symbol]
            val title = pairItem.title
            val iconUrl = pairItem.iconUrl
            val initial = pairItem.initial
            val amount = pairItem.amount
            // A symbol absent from priceMap leaves both formattedPrice and subPrice null, and
            // FuturesListingItemContent receives them that way.
            val formattedPrice = priceInfo?.let { NumberConversions.toDouble(it.lastPrice) }?.let { mainPrice ->
                PriceFormatter.format(mainPrice, pairItem.precision, null, 6)
            }
            val subPrice = priceInfo?.let { NumberConversions.toDouble(it.priceChange) }
            val isChecked = pairItem.isChecked
            // Only the row at index 0 passes 4f in the second float slot; every other row passes
            // 0f.
            val modifier = androidx.compose.foundation.layout.e_2.j(
                Modifier.a_2.b,
                0.0F,
                if (itemIndex == 0) 4f else 0f,
                0.0F,
                0.0F,
                13
            )
            itemComposer.e(896286817)
            // Recreate the click handler only when one of its inputs changed
            val invalid = itemComposer.k(scope)
                .or(itemComposer.I(keyboardController))
                .or(itemComposer.I(onItemClick))
                .or(itemComposer.k(pairItem))
            var rememberedClick = itemComposer.f()
            // The launcher is also built on first use, when f() returns the Composer.a_2.a marker,
            // and is then stored with C() for later calls.
            if (invalid || rememberedClick === Composer.a_2.a) {
                rememberedClick = DebouncedSearchLauncher(
                    scope,
                    keyboardController,
                    onItemClick,
                    pairItem
                )
                itemComposer.C(rememberedClick)
            }
            val onClick = rememberedClick as () -> Unit
            itemComposer.G()
            FuturesListingItemContent(
                title,
                initial,
                iconUrl,
                formattedPrice,
                amount,
                subPrice,
                isChecked,
                false,
                androidx.compose.foundation.e_2.c(modifier, false, onClick, 7),
                null,
                itemComposer,
                12582912,
                512
            )
            itemComposer.G()
        } else {
            itemComposer.x()
        }
        return Unit
    }
}
