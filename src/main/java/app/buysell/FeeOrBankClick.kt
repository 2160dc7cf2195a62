/*
 * Wraps one of two sheet-opening clicks. It launches FeeSheetTask for kind 0 or AddBankSheetTask
 * otherwise, in the sheet states' scope, and then calls the stored lambda.
 */
package app.buysell

import kotlinx.coroutines.launch
import sheets.AddBankSheetTask
import app.zenrilor.BottomSheetStates
import sheets.FeeSheetTask

/** Kind 0 handles the view-fee click; any other kind handles the add-bank click. */
internal class FeeOrBankClick(private val zenriLor: BottomSheetStates,
  private val onAddFundsClick: () -> Unit,
  private val kind: Int) :
  () -> Unit {
  override operator fun invoke() {
        when (kind) {
            0 -> {
                // launch returns immediately, so the lambda runs without waiting for the sheet
                // task to finish.
                zenriLor.scope.launch(block = FeeSheetTask(zenriLor))
                onAddFundsClick()
            }
            else -> {
                zenriLor.scope.launch(block = AddBankSheetTask(zenriLor))
                onAddFundsClick()
            }
        }
    }
}
