/*
 * Holds the view models, navigation handler, modifier and screen state so that AccountContainer
 * can later run as a no-argument composable.
 */
package app.profile.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.navigation.AccountNavEvent
import app.ui.actions.BeldeNorViewModel

private class ScreenContentLambda(
    private val viewModel: AccountViewModel,
    private val beldeNorViewModel: BeldeNorViewModel,
    private val handleNav: (AccountNavEvent?) -> Unit,
    private val modifier: Modifier,
    private val state: AccountScreenState,
) {
    @Composable
    operator fun invoke() {
        // Arguments pass through unchanged, in AccountContainer's parameter order.
        AccountContainer(viewModel, beldeNorViewModel, handleNav, modifier, state)
    }
}
