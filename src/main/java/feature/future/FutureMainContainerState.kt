/*
 * Holds the futures container's UI state and implements its actions. Callers store callbacks and
 * raise Compose flags through setOnSelect and the two show overloads. The coach-mark and
 * no-internet sheets animate through SheetState calls that suspend, so they run in the supplied
 * scope and the non-suspending methods return at once. The container reads the flags and callbacks
 * back when it draws its sheets.
 */
package feature.future

import androidx.compose.runtime.mutableStateOf
import app.ui.bottomsheet.SnackbarType
import app.ui.screen.NavigateToFuturesAction
import app.ui.screen.TransferFundAction
import androidx.compose.material3.SheetState
import app.components.SnackbarController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FutureMainContainerState(
    val scope: CoroutineScope,
    val scaffoldState: SnackbarController,
    val coachMarkSheet: SheetState,
    val noInternetSheet: SheetState
) : FutureMainContainerActions {
    /**
     * Both callbacks stay no-ops until the two-argument show replaces them.
     */
    var onTransferFund: () -> Unit = {}
    var onNavigateToFutures: () -> Unit = {}
    var isInitialized = true

    /**
     * Set to true by setOnSelect; nothing in this class sets it back to false.
     */
    val selectBottomSheetState = mutableStateOf(false)
    val coachMarksVisible = mutableStateOf(false)
    val shouldShowCoachMarks = mutableStateOf(false)

    var onSelectedAction: (String) -> Unit = {}
    /**
     * True only after the two-argument show and false after the no-argument one, so it records
     * whether transfer and navigation callbacks were supplied for this showing.
     */
    var shouldShowTransferFundFlow = false

    override fun setOnSelect(onSelect: (String) -> Unit) {
         // The callback is stored before the flag opens the sheet, so a pick made in the sheet
         // reaches the new callback and not a stale one.
         onSelectedAction = onSelect
        selectBottomSheetState.value = true
    }

    override fun show(
        onTransferFund: TransferFundAction,
        navigateToFutures: NavigateToFuturesAction
    ){
        shouldShowTransferFundFlow = true
        this.onNavigateToFutures =  navigateToFutures
        this.onTransferFund = onTransferFund

        // Both show overloads only raise this flag; the sheet itself opens through showCoachMarks.
        shouldShowCoachMarks.value=true
    }
    override fun show(){
        shouldShowTransferFundFlow = false
        shouldShowCoachMarks.value=true
    }
    override fun showCoachMarks(){
        // Launched because SheetState.show suspends until the animation ends;
        // hideCoachMarksCoroutine is the variant for callers that must wait.
        scope.launch {
            coachMarkSheet.show()
        }
    }
    /** Hides the coach-mark sheet and returns once it is hidden. */
    suspend fun hideCoachMarksCoroutine() {
        coachMarkSheet.hide()
    }
    fun hideCoachMarks(){
        scope.launch {
            coachMarkSheet.hide()
        }
    }
    override fun showMessage(
        title: String,
        desc: String,
        type: SnackbarType,
        autoDismiss: Boolean
    ) {
        scaffoldState.showMessage(title, desc, type, autoDismiss)
    }
    // Runs the action directly, otherwise shows the no-internet sheet
     override fun runWhenReady(scope:()->Unit){
        // The parameter named scope shadows the CoroutineScope property only inside this method.
        if(isInitialized){
            scope.invoke()
        }else{
            toggleNoInternetSheet(true)
        }
    }
    /**
     * Here it is only ever called with true, so the hide branch runs only for other callers.
     */
    private fun toggleNoInternetSheet(show: Boolean){
        scope.launch {
            if(show){
                noInternetSheet.show()
            }else{
                noInternetSheet.hide()
            }
        }
    }
}
