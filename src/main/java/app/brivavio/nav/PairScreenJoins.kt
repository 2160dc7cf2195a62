package app.brivavio.nav

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost as NavHostOf
import app.adapter.composeOn
import com.ralrevik.feature.future.listing.FPairVM
import feature.future.FutureMasterViewModel
import feature.future.transactions.TransactionViewModel

// Joins for PairScreen (written, not first-commit): its NavHost call with the merged builder, and its
// lowered call shape.

/** A NavHost whose graph [builder] is a plain function of the NavGraphBuilder (a merged builder lambda). */
@Composable
fun NavHost(
    navController: NavController,
    startDestination: String,
    modifier: Modifier,
    builder: (Any?) -> Any?,
) = NavHostOf(navController as NavHostController, startDestination, modifier) { builder(this) }

/**
 * [PairScreen] in its lowered call shape (explicit composer, changed and default masks; bit 4 of
 * [defaultBits]: no modifier), a restart group whose recomposition runs [PairScreenLambda] kind 0.
 */
fun PairScreen(
    masterVm: FutureMasterViewModel,
    pairVm: FPairVM,
    transactionVm: TransactionViewModel,
    appState: MainNavigator,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
    defaultBits: Int,
) {
    val group = composer.startRestartGroup(-1702517473)
    val screenModifier = if (defaultBits and 16 != 0 || modifier == null) Modifier else modifier
    group.composeOn {
        PairScreen(masterVm, pairVm, transactionVm, appState, screenModifier)
    }
    group.endRestartGroup()?.updateScope(
        PairScreenLambda(changed, defaultBits, 0, screenModifier, masterVm, pairVm, transactionVm, appState)
    )
}

