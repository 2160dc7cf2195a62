package feature.future

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.components.SnackbarController
import app.compose.cards.createAccountMessage
import app.di4.AnalyticsTracker
import app.ui.bottomsheet.SnackbarType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The futures section's screen state (FutureMainContainer builds it once): its coroutine [scope],
 * the snackbar ([scaffoldState]), the no-internet sheet and the coach-mark sheet, whether the coach
 * marks, the account message and the pair picker show, and the pair picked there.
 */
@OptIn(ExperimentalMaterial3Api::class)
class FutureMainState(
    val scope: CoroutineScope,
    val scaffoldState: SnackbarController,
    val noInternetSheet: SheetState,
    val coachMarkSheet: SheetState,
) {
    /** The container's actions (runWhenReady, messages, the select and coach-mark sheets) on this state's scope, snackbar and sheets. */
    val containerState = FutureMainContainerState(scope, scaffoldState, coachMarkSheet, noInternetSheet)

    /** False until the section is connected: actions then open the no-internet sheet instead. */
    var isInitialized = false
        set(value) {
            field = value
            containerState.isInitialized = value
        }

    private val coachMarksShown = mutableStateOf(false)

    /** The coach marks show: their overlay, and their sheet, which opens when this turns true. */
    val coachMarksVisible: MutableState<Boolean> = object : MutableState<Boolean> by coachMarksShown {
        override var value: Boolean
            get() = coachMarksShown.value
            set(visible) {
                val opened = visible && !coachMarksShown.value
                coachMarksShown.value = visible
                if (opened) scope.launch { coachMarkSheet.show() }
            }
    }
    /** The create-account message shows (the container's flag, which CreateFutureUserAction sets). */
    val mixedMessageVisible = containerState.createAccountMessage
    var mixedMessageCancelable = true
    /** The pair picker shows (the container's select sheet). */
    val selectSheetVisible get() = containerState.selectBottomSheetState

    /** The pair last picked in the pair picker, and where the pick is reported. */
    var selectedPair: Any? = null
        private set
    private var tracker: AnalyticsTracker? = null

    /** Opens the coach-mark sheet. */
    val showCoachMarks: () -> Unit = {
        coachMarksShown.value = true
        scope.launch { coachMarkSheet.show() }
    }

    /** Closes the coach-mark sheet. */
    val hideCoachMarks: () -> Unit = {
        coachMarksVisible.value = false
        scope.launch { coachMarkSheet.hide() }
    }

    /** Shows a snackbar message of [type]. */
    fun showToast(title: String, message: String, type: SnackbarType, autoDismiss: Boolean) {
        scope.launch { scaffoldState.show(title, message, type) }
    }

    /** Opens the pair picker; the pair picked there is reported to [analyticsPublisher]. */
    fun setOnSelect(analyticsPublisher: AnalyticsTracker) {
        tracker = analyticsPublisher
        mixedMessageVisible.value = false
        selectSheetVisible.value = true
    }

    /** The user picked [pair] in the pair picker: it closes and the pick is reported. */
    fun onPairSelected(pair: Any?) {
        selectedPair = pair
        selectSheetVisible.value = false
        pair?.let { containerState.onSelectedAction(it.toString()) }
        tracker?.publish("Futures Coin Pair") { put(pair?.toString(), "pair") }
    }
}
