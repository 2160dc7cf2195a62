/*
 * Acts as a no-argument callback. Each invoke builds a new DebouncedSearchCoroutine from the
 * captured fields and passes it with scope to Cj.h_2.d, so repeated invokes start separate runs.
 */
package app.wallet.ui

import pairs.PairInfo
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.platform.SoftwareKeyboardController

class DebouncedSearchLauncher(
    val scope: CoroutineScope,
    val keyboardController: SoftwareKeyboardController?,
    val onSearch: (String) -> Unit,
    val pairItem: PairInfo
) : () -> Unit {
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
