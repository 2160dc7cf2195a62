package searchbar

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.wallet.ui.FuturesListingComponent

/** Restart lambda of the futures listing's search bar: recomposes it with the captured arguments, bit 0 of [changed] set. */
class SearchBarRestart(
    val text: String,
    val onValueChange: (String) -> Unit,
    val onSearchIconClick: () -> Unit,
    val modifier: Modifier?,
    val placeholder: String?,
    val focusRequester: FocusRequester?,
    val changed: Int,
    val changed1: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        FuturesListingComponent.SearchBar(
            text, onValueChange, onSearchIconClick, modifier, placeholder, focusRequester, composer,
            Ej.b_2.m(changed or 1), changed1,
        )
    }
}
