/*
 * Composes the pair list for a navigation destination, passing the shared view models and a
 * selection callback built over the navigator.
 */
package app.brivavio.nav

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import listing.PairListContent
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel
import compose.ComposeLambda

internal class PairScreenContent(
    private val masterVm: FutureMasterViewModel,
    private val vm: FPairVM,
    private val appState: MainNavigator
) : ComposeLambda {

    @Composable
    override fun invoke(animatedContentScope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        // Remembered on appState, so PairListContent receives the same callback instance until the
        // navigator changes.
        val onSelect = remember(appState) { NavigateToDetailRef(appState) }

        PairListContent(
            vm = vm,
            masterVm = masterVm,
            onSelect = onSelect
        )
    }
}
