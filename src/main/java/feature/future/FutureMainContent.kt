/*
 * Composes the main futures screen as a stack of pieces: an AppScaffold whose body is
 * FutureContent, a coach-mark overlay, the positions ScreenContent, the no-internet sheet, the
 * MixedMessage account message, the pair picker sheet and a progress bar. State comes from
 * screenVm's fields and from pairState, and each user action is a callback into masterVm or
 * screenVm. Every callback is cached in the composer's remembered slots inside its own replaceable
 * group. It is rebuilt only when the view model instances it captures change, so the children get
 * the same function object across recompositions.
 */
package feature.future

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import app.futures.widgets.MixedMessage
import feature.future.transactions.TransactionViewModel
import feature.future.FutureMainContainerActions
import app.futures.widgets.Bar
import app.futures.widgets.CoachMarkOverlay
import app.di4.AnalyticsTracker
import app.scaffold.AppScaffold
import app.ui.screens.ScreenContent
import app.adapter.composeOn
import com.ralrevik.feature.future.listing.FPairVM

/** Main futures screen: scaffold, coach marks, positions, account message, pair picker and progress bar. */
@Suppress("UNCHECKED_CAST")
class FutureMainContent(
    private val modifier: Modifier,
    private val screenVm: FutureMainState,
    private val masterVm: FutureMasterViewModel,
    private val analyticsPublisher: AnalyticsTracker,
    private val pairVm: FPairVM,
    private val pairState: State<FutureUiState>,
    private val transactionVm: TransactionViewModel
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Skips the whole screen when the changed bits mark the arguments as unchanged and the
        // composer allows skipping.
        if ((flags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifierValue = modifier
            val scaffoldState = screenVm.scaffoldState
            // The scaffold body is wrapped in composableLambda with a fixed key, so FutureContent
            // is composed inside the scaffold with the same pairState and view models.
            AppScaffold(
                modifierValue,
                scaffoldState,
                null,
                null,
                null,
                0,
                0L,
                0L,
                null,
                composableLambda(composer, -930629035, true, FutureContent(pairState, masterVm, pairVm, transactionVm)),
                composer,
                805306432,
                508
            )
            // Each start/endReplaceableGroup pair surrounds exactly one
            // rememberedValue/updateRememberedValue, so slot positions line up on every
            // recomposition. Removing or reordering a group shifts which cached lambda is read
            // back.
            composer.startReplaceableGroup(-2113860564)
            val hideCoachMarks = composer.changedInstance(masterVm) or composer.changedInstance(screenVm)
            val rememberedMarks = composer.rememberedValue()
            // The lambda is rebuilt on first composition, when the slot is Composer.Empty, or when
            // masterVm or screenVm is a different instance; otherwise the cached dismiss callback
            // is reused.
            val hideAction = if (hideCoachMarks || rememberedMarks == Composer.Empty) {
                val lambda = { masterVm.dismissCoachMarks(screenVm) }
                composer.updateRememberedValue(lambda)
                lambda
            } else rememberedMarks as () -> Unit
            composer.endReplaceableGroup()
            val coachMarksVisible = screenVm.coachMarksVisible.value
            CoachMarkOverlay(3072, 4, composer, null, hideAction, {}, coachMarksVisible)
            // Positions come from pairState, and the close and open callbacks below both pass
            // screenVm to masterVm.
            val positions = pairState.value.positions
            composer.startReplaceableGroup(-2113844170)
            val closePositions = composer.changedInstance(masterVm) or composer.changedInstance(screenVm)
            val rememberedClose = composer.rememberedValue()
            val closePositionsAction = if (closePositions || rememberedClose == Composer.Empty) {
                val lambda = { masterVm.closePositions(screenVm) }
                composer.updateRememberedValue(lambda)
                lambda
            } else rememberedClose as () -> Unit
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-2113839530)
            val openPositions = composer.changedInstance(masterVm) or composer.changedInstance(screenVm)
            val rememberedOpen = composer.rememberedValue()
            val openPositionsAction = if (openPositions || rememberedOpen == Composer.Empty) {
                val lambda = { masterVm.openPositions(screenVm) }
                composer.updateRememberedValue(lambda)
                lambda
            } else rememberedOpen as () -> Unit
            composer.endReplaceableGroup()
            ScreenContent(
                positions,
                closePositionsAction,
                openPositionsAction,
                screenVm.coachMarkSheet,
                null,
                null,
                composer,
                0,
                48
            )
            // The no-internet sheet that FutureMainContainer shows while offline (and runWhenReady
            // when an action can't run), beside the other sheets.
            composer.composeOn { NoInternetSheet(screenVm.noInternetSheet, screenVm.scope) }
            // The cancelable flag is read from screenVm directly, while the visibility is
            // unwrapped with .value.
            val mixedMessageCancelable = screenVm.mixedMessageCancelable
            val mixedMessageVisible = screenVm.mixedMessageVisible.value
            composer.startReplaceableGroup(-2113827590)
            val createUser = composer.changedInstance(masterVm)
            val rememberedCreate = composer.rememberedValue()
            // CreateFutureUserRef launches masterVm's user creation flow on IO in its
            // viewModelScope. It captures only masterVm, so only a change of that instance
            // replaces it. The slot is stored untyped and cast to () -> Unit further down.
            val createUserRef = if (createUser || rememberedCreate == Composer.Empty) {
                val lambda = CreateFutureUserRef(masterVm)
                composer.updateRememberedValue(lambda)
                lambda
            } else rememberedCreate
            composer.endReplaceableGroup()
            val showCoachMarks = screenVm.showCoachMarks
            val hideCoachMarksAction = screenVm.hideCoachMarks
            val isLoaded = pairState.value.isLoaded
            val createUserResult = pairState.value.createUserResult
            val createUserAction = createUserRef as () -> Unit
            composer.startReplaceableGroup(-2113825469)
            val selectChanged = composer.changedInstance(screenVm)
            // The select callback captures both screenVm and analyticsPublisher, so a change to
            // either one rebuilds it.
            val selectInvalid = selectChanged or composer.changedInstance(analyticsPublisher)
            val rememberedSelect = composer.rememberedValue()
            val selectedSheetAction = if (selectInvalid || rememberedSelect == Composer.Empty) {
                val lambda = { screenVm.setOnSelect(analyticsPublisher) }
                composer.updateRememberedValue(lambda)
                lambda
            } else rememberedSelect as () -> Unit
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-2113807234)
            val navigateInvalid = composer.changedInstance(masterVm) or composer.changedInstance(screenVm)
            val rememberedNavigate = composer.rememberedValue()
            val navigateAction = if (navigateInvalid || rememberedNavigate == Composer.Empty) {
                val lambda = { masterVm.navigateToFutures(screenVm) }
                composer.updateRememberedValue(lambda)
                lambda
            } else rememberedNavigate as () -> Unit
            composer.endReplaceableGroup()
            // isLoaded and createUserResult are read from pairState.value during this composition,
            // so MixedMessage sees the state as of this pass.
            MixedMessage(
                mixedMessageVisible,
                mixedMessageCancelable,
                createUserAction,
                selectedSheetAction,
                showCoachMarks,
                hideCoachMarksAction,
                isLoaded,
                navigateAction,
                createUserResult,
                null,
                composer,
                0,
                512
            )
            val selectedSheetVisible = screenVm.selectSheetVisible.value
            composer.startReplaceableGroup(-2113797925)
            val hidePairPicker = composer.changedInstance(screenVm)
            val rememberedHide = composer.rememberedValue()
            // HidePairPickerRef closes the picker by setting screenVm.selectSheetVisible to false,
            // the same flag read just above as the sheet's visibility.
            val hidePairRef = if (hidePairPicker || rememberedHide == Composer.Empty) {
                val lambda = HidePairPickerRef(screenVm)
                composer.updateRememberedValue(lambda)
                lambda
            } else rememberedHide
            composer.endReplaceableGroup()
            val pairVmActive = pairVm
            composer.startReplaceableGroup(-2113796002)
            val pairSelect = composer.changedInstance(screenVm)
            val rememberedPairSelect = composer.rememberedValue()
            val pairSelectAction = if (pairSelect || rememberedPairSelect == Composer.Empty) {
                // The selected pair arrives untyped and is handed unchanged to
                // screenVm.onPairSelected.
                val lambda: (Any?) -> Unit = { pair -> screenVm.onPairSelected(pair) }
                composer.updateRememberedValue(lambda)
                lambda
            } else rememberedPairSelect as (Any?) -> Unit
            composer.endReplaceableGroup()
            FutureMainContainerActions.show(
                pairVmActive,
                selectedSheetVisible,
                pairSelectAction,
                hidePairRef as () -> Unit,
                null,
                composer,
                0,
                16
            )
            // The last argument is the negated load flag, so the bar shows while isLoaded is false
            // and goes away once it turns true.
            Bar.progress(0, 2, composer, null, !pairState.value.isLoaded)
        }
    }
}
