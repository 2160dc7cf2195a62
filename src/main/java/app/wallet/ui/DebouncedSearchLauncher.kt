package app.wallet.ui

import Cj.M_2
import androidx.compose.ui.platform.n1_2
import pairs.PairInfo

class DebouncedSearchLauncher(
    val scope: M_2,
    val keyboardController: n1_2?,
    val onSearch: (String) -> Unit,
    val pairItem: PairInfo
) : () -> Unit {
    /**
     * Each click launches a new coroutine in scope. Earlier launches are not cancelled here, so
     * rapid clicks can each call onSearch.
     */
    override fun invoke() {
        Cj.h_2.d(
            scope,
            null,
            null,
            DebouncedSearchCoroutine(
                keyboardController,
                onSearch,
                pairItem,
                null
            ),
            3
        )
    }
}
