package app.wallet.ui

import R.*
import pairs.PairInfo
import prices.PriceInfo
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.focus.FocusManager
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer

class FuturesListingPanel(
    val elevation: Float,
    val sheetState: LazyListState,
    val isExpanded: Boolean,
    val title: String,
    val onLoginClick: () -> Unit,
    val items: List<PairInfo>,
    val onSearch: (String) -> Unit,
    val focusManager: FocusManager,
    val keyboardController: SoftwareKeyboardController?,
    val priceMap: Map<String, PriceInfo>,
    val scope: CoroutineScope,
    val onItemClick: (String) -> Unit
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        liftUpShadowScope: Any?,
        composer: Any?,
        current: Any?
    ): Any? {
        // The first argument, liftUpShadowScope, is never read here.
        val panelComposer = composer as Composer
        val changed = (current as Number).toInt()
        // Example: changed 0 masks to 0, not 16, so the panel is built. Changed 16 masks to 16, so
        // s() decides, and x() is taken when it returns true.
        if ((changed and 17) != 16 || !panelComposer.s()) {
            val arrangement = A.b_2.g(elevation)
            val paddingValues = androidx.compose.foundation.layout.e_2.b(16f, 0.0F, 16f, 100f, 2)
            panelComposer.e(175030812)
            val invalid = panelComposer.c(isExpanded)
                .or(panelComposer.I(title))
                .or(panelComposer.I(onLoginClick))
                .or(panelComposer.k(items))
                .or(panelComposer.I(onSearch))
                .or(panelComposer.k(focusManager))
                .or(panelComposer.I(keyboardController))
                .or(panelComposer.k(priceMap))
                .or(panelComposer.k(scope))
                .or(panelComposer.I(onItemClick))
            var rememberedSections = panelComposer.f()
            if (invalid || rememberedSections === Composer.a_2.a) {
                // Argument position matters here: isExpanded fills the column's isLoggedIn and
                // title fills its searchText, so those two values decide whether the login prompt
                // appears.
                rememberedSections = FuturesListingColumn(
                    isExpanded,
                    title,
                    items,
                    onLoginClick,
                    onSearch,
                    focusManager,
                    keyboardController,
                    priceMap,
                    scope,
                    onItemClick
                )
                panelComposer.C(rememberedSections)
            }
            val content = rememberedSections as (LazyListScope) -> Unit
            panelComposer.G()
            // content is the only path by which items, priceMap and the callbacks reach the list.
            B.a_2.a(
                null,
                sheetState,
                paddingValues,
                false,
                arrangement,
                null,
                null,
                false,
                content,
                panelComposer,
                0,
                233
            )
        } else {
            panelComposer.x()
        }
        return Unit
    }
}
