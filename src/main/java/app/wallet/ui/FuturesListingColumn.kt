/*
 * Fills a lazy list with up to two leading entries, then one row for each pair in list. The login
 * prompt and the search bar are checked independently, so both can appear together. Each pair row
 * takes its key from ListItemKeySelector and its content from FuturesListingItemRenderer, which
 * reads priceMap and reports taps through onItemClick.
 */
package app.wallet.ui

import B.I_2
import B.a
import keys.ItemKeyProvider
import pairs.PairInfo
import prices.PriceInfo
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.focus.FocusManager
import androidx.compose.foundation.lazy.LazyListScope

class FuturesListingColumn(
    val isLoggedIn: Boolean,
    val searchText: String,
    val list: List<PairInfo>,
    val onLoginClick: () -> Unit,
    val onSearch: (String) -> Unit,
    val focusManager: FocusManager,
    val keyboardController: SoftwareKeyboardController?,
    val priceMap: Map<String, PriceInfo>,
    val scope: CoroutineScope,
    val onItemClick: (String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        with(listScope) {
            // Example: with isLoggedIn false and searchText "  ", the prompt is added, because
            // isBlank treats whitespace-only text as blank.
            if (!isLoggedIn && searchText.isBlank()) {
                I_2.a(this, null, Z.a_2(-1315455783, LoginPromptItem(onLoginClick), true), 3)
            }
            if (list.isEmpty()) {
                I_2.a(this, null, Z.a_2(-338454384, SearchBarItem(onSearch, focusManager, keyboardController), true), 3)
            }
            val itemKey = ItemKeyProvider(1)
            a(
                list.size,
                ListItemKeySelector(itemKey, list),
                ListItemTypeSelector(list),
                Z.a_2(-1091073711, FuturesListingItemRenderer(list, priceMap, scope, keyboardController, onItemClick), true)
            )
        }
    }
}
