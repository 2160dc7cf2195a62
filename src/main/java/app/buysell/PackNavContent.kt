/*
 * Holds every argument of BuySellPackRoute so that Compose can call the route again with the same
 * values when it restarts the group. The file-level suppressions let the code reference members
 * that would otherwise not be visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.buysell

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import app.settings.navigation.AppNavigation

/** Restart lambda that re-invokes the pack route with its captured arguments. */
internal class PackNavContent(
    private val packId: Long,
    private val packName: String,
    private val isBuy: Boolean,
    private val mainNav: AppNavigation,
    private val navigateUp: () -> Unit,
    private val navigateToList: (Boolean) -> Unit,
    private val navigateToPackDetail: (Boolean) -> Unit,
    private val onBuyAgain: () -> Unit,
    private val viewModel: CampaignRepository,
    private val modifier: Modifier?,
    private val feeCardViewModel: BuySellScreenState?,
    private val changed: Int,
    private val changed1: Int,
    private val defaultsFlags: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, i: Int) {
        // The int argument is ignored. Setting the low bit of changed tells Compose to force the
        // rerun, changed1 goes through updateChangedFlags without it, and defaultsFlags is passed
        // as captured.
        FutureMainState.BuySellPackRoute(packId, packName, isBuy, mainNav, navigateUp, navigateToList, navigateToPackDetail, onBuyAgain, viewModel, modifier, feeCardViewModel, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1), defaultsFlags)
    }
}
