/*
 * Provides one of two click callbacks, chosen by which constructor is used. Each constructor
 * stores loosely typed fields and a kind, and invoke casts the fields back according to that kind.
 * Depending on a status check, each path either opens a sheet through a launched coroutine or
 * calls the stored navigate lambda.
 */
package app.buysell

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kyc.detail.KycDetailUiState
import jalterel.KycSheetTask
import app.zenrilor.BottomSheetStates
import sheets.DepositSheetTask
import status.BankStatus
import app.kyc.KycStatus
import androidx.compose.material3.SheetState

/**
 * Kind 0 handles the deposit click on the buy/sell screen; kind 1 handles the
 * quick trade click on the KYC detail screen.
 */
internal class NavigateClick : () -> Unit {
  /**
   * The kind is fixed by the constructor used and decides how the Any fields are cast.
   */
  private val kind: Int

  private val screenState: Any

  private val uiState: Any

  private val state: Any

  private val navigate: () -> Unit

  constructor(screenState: BuySellScreenState, uiState: BuySellUiState, state: BottomSheetStates, navigate: () -> Unit) {
    this.kind = 0
    this.screenState = screenState
    this.uiState = uiState
    this.state = state
    this.navigate = navigate
  }

  /**
   * This form stores the coroutine scope in uiState and the sheet state in state.
   */
  constructor(screenState: KycDetailUiState, scope: CoroutineScope, navigate: () -> Unit, sheet: SheetState) {
    this.kind = 1
    this.screenState = screenState
    this.uiState = scope
    this.navigate = navigate
    this.state = sheet
  }

  override operator fun invoke() {
        when (kind) {
            0 -> {
                val buySellState = screenState as BuySellScreenState
                val buySellUiState = uiState as BuySellUiState
                val sheetStates = state as BottomSheetStates
                // Sell mode does nothing here. In buy mode, any bank status other than Verified,
                // including a missing userInfo, opens the deposit sheet instead of navigating.
                if (buySellState.isBuy) {
                    if (buySellUiState.userInfo?.bankStatus != BankStatus.Verified) {
                        sheetStates.scope.launch(block = DepositSheetTask(sheetStates))
                    } else {
                        navigate()
                    }
                }
            }
            else -> {
                val detailState = screenState as KycDetailUiState
                val scope = uiState as CoroutineScope
                val sheet = state as SheetState
                // A null kycData counts as not pending, so the click navigates.
                if (detailState.kycData?.kycStatus == KycStatus.Pending) {
                    scope.launch(block = KycSheetTask(sheet))
                } else {
                    navigate()
                }
            }
        }
    }
}
