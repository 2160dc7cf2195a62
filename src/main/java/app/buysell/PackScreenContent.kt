/*
 * Captures the full argument list of BuySellPackScreen so Compose can recompose the screen with
 * identical inputs. That list includes the UI and transaction states, every navigation and action
 * callback, and four change-flag ints. The class reads nothing from these states and only passes
 * them back in the same order. The file-level suppressions let it reference members that would
 * otherwise not be visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.buysell

import androidx.compose.runtime.Composer
import Ej.ComposeUtils.updateChangedFlags
import androidx.compose.ui.Modifier
import app.di4.AnalyticsTracker
import app.zenrilor.BottomSheetStates

/** Restart lambda that re-invokes the pack screen with its captured arguments. */
internal class PackScreenContent(
    private val packName: String,
    private val uiState: UiState,
    private val transactionState: TransactionState,
    private val onNavigateUp: () -> Unit,
    private val navigateToLogin: () -> Unit,
    private val navigateToSignUp: () -> Unit,
    private val navigateToAddBank: () -> Unit,
    private val navigateToDeposit: () -> Unit,
    private val navigateToKyc: () -> Unit,
    private val navigateToKycDetail: () -> Unit,
    private val navigateToRaiseTicket: () -> Unit,
    private val navigateToList: (Boolean) -> Unit,
    private val navigateToDetail: (Boolean) -> Unit,
    private val navigateToFees: () -> Unit,
    private val onAmountChange: (Double) -> Unit,
    private val onViewFeeClick: () -> Unit,
    private val onRetry: () -> Unit,
    private val relaunch: () -> Unit,
    private val onBuySellPack: (Double, Boolean) -> Unit,
    private val modifier: Modifier?,
    private val screenState: BuySellScreenState,
    private val pendingSheet: BottomSheetStates?,
    private val messageState: AnalyticsTracker?,
    private val changed: Int,
    private val changed1: Int,
    private val changed2: Int,
    private val changed3: Int,
) : (Composer?, Int) -> Unit {
    /**
     * The composer is passed on to the screen, and the int argument is unused.
     */
    override fun invoke(composer: Composer?, i: Int) {
        // Only the first flag word gets the low bit that Compose reads as a forced recomposition.
        // The first three flag words pass through updateChangedFlags and changed3 goes through
        // unchanged, so this argument order must match the screen's parameters.
        FutureMainState.BuySellPackScreen(
            packName, uiState, transactionState,
            onNavigateUp, navigateToLogin, navigateToSignUp,
            navigateToAddBank, navigateToDeposit, navigateToKyc,
            navigateToKycDetail, navigateToRaiseTicket, navigateToList,
            navigateToDetail, navigateToFees,
            onAmountChange, onViewFeeClick, onRetry, relaunch, onBuySellPack,
            modifier, screenState, pendingSheet, messageState,
            composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1), updateChangedFlags(changed2), changed3,
        )
    }
}
