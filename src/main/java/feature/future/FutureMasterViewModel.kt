package feature.future

import androidx.lifecycle.viewModelScope
import app.coachmark.CoachMarkMediaData
import app.coachmark.MediaType
import app.common.NetworkMonitor
import app.core.Outcome
import app.extra.model.CoachMarkType
import app.extra.repository.ExtraRepository
import app.repository.FutureAccount
import app.repository.UserRepository
import com.ralrevik.common.ConnectionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import prefs.PreferenceStore
import progress.Progress

/**
 * The futures section's master ViewModel, shared by its screens: it holds the [FutureUiState]
 * they collect ([uiState], also read as [state]), loads the user's futures account and the
 * market's downtime status through [userRepo], the coach marks through [extraRepo] (as the first
 * commit's FMasterVM loads them), creates the account (consent first), follows the device's
 * connectivity and records that the coach marks were dismissed, so they show once.
 * The first commit's FMasterVM (src/pending) is a partial copy of this class.
 */
class FutureMasterViewModel(
    networkMonitor: NetworkMonitor,
    val userRepo: UserRepository,
    private val extraRepo: ExtraRepository,
) : ConnectionViewModel(networkMonitor) {

    private val _uiState = MutableStateFlow(FutureUiState(coachMarksSeen = coachMarksSeenBefore()))

    val uiState: StateFlow<FutureUiState> = _uiState.asStateFlow()

    /** The same state as [uiState], under the name some screens read it by. */
    val state: StateFlow<FutureUiState> get() = uiState

    init {
        initConnectionListener()
        refreshData()
    }

    /** Loads the downtime status and the user's futures account again. */
    fun refreshData() {
        _uiState.update { it.copy(isLoading = true, progress = Progress.Loading) }
        viewModelScope.launch {
            // The coach marks land while the data still loads, so the container opens their sheet.
            loadCoachMarks()
            val downtime = userRepo.getDowntime()
            if (downtime is Outcome.Success) {
                _uiState.update { it.copy(downtime = downtime.data.isDown, downtimeMessage = downtime.data.message) }
            }
            val user = userRepo.getUser()
            _uiState.update {
                when (user) {
                    is Outcome.Success -> it.copy(
                        user = user.data, isLoading = false, isLoaded = true, progress = Progress.Success,
                    )
                    else -> it.copy(user = null, isLoading = false, isLoaded = true, progress = Progress.Error)
                }
            }
        }
    }

    /**
     * FMasterVM's loadCoachMarks: the server's coach marks of a known type with media, wanted
     * unless the user dismissed them before. Loaded once; an empty list is asked for again.
     */
    private suspend fun loadCoachMarks() {
        if (_uiState.value.coachMarks.isNotEmpty()) return
        val showCoachMarks = !coachMarksSeenBefore()
        extraRepo.getCoachMarks().value.onSuccess { response ->
            val coachMarks = response.external
                .filter { it.type != CoachMarkType.OTHER && it.url.isNotBlank() }
                .map { coachMark ->
                    val mediaType = when (coachMark.type) {
                        CoachMarkType.VIDEO -> MediaType.VideoMediaType
                        else -> MediaType.ImageMediaType
                    }
                    CoachMarkMediaData(mediaType, coachMark.url, coachMark.title, coachMark.description)
                }
            _uiState.update { it.copy(showCoachMarks = showCoachMarks, coachMarks = coachMarks) }
        }
    }

    /** The same as [refreshData] (the wallet screen's pull to refresh). */
    fun refresh() = refreshData()

    /** Accepts the futures terms and opens the user's futures account; [FutureUiState.createUserResult] follows it. */
    fun createFutureUser() {
        viewModelScope.launch {
            userRepo.createFutureUser().collect { result ->
                _uiState.update {
                    if (result is Outcome.Success) {
                        it.copy(createUserResult = result, user = result.data, showCoachMarks = true)
                    } else {
                        it.copy(createUserResult = result)
                    }
                }
            }
        }
    }

    /** Puts the outcome of an account creation into the state (a created account also wants the coach marks). */
    fun applyCreateUserResult(result: Outcome<String, FutureAccount>) {
        _uiState.update {
            if (result is Outcome.Success) {
                it.copy(createUserResult = result, user = result.data, showCoachMarks = true)
            } else {
                it.copy(createUserResult = result)
            }
        }
    }

    /**
     * The pair screen's trade action: a user with a futures account gets the latest positions and
     * orders for the order form ([transactionVm]); anyone else gets the account loaded again (the
     * create-account message follows it).
     */
    fun openTrade(state: FutureUiState, pairVm: com.ralrevik.feature.future.listing.FPairVM, transactionVm: feature.future.transactions.TransactionViewModel) {
        if (state.account != null) transactionVm.reload(isManualSync = false) else refreshData()
    }

    /** The user closed the coach marks on [screen]: its sheet closes and they are not shown again. */
    fun dismissCoachMarks(screen: FutureMainState) {
        screen.hideCoachMarks()
        dismissCoachMarks()
    }

    /** The coach-mark sheet's skip: it closes for good. */
    fun closePositions(screen: FutureMainState) = dismissCoachMarks(screen)

    /** The coach-mark sheet's last page was read: it closes for good and the create-account message shows if the user has no account yet. */
    fun openPositions(screen: FutureMainState) {
        dismissCoachMarks(screen)
        if (_uiState.value.user?.hasAccount == false) screen.mixedMessageVisible.value = true
    }

    /** The created account is ready: the create-account message closes and the coach marks open. */
    fun navigateToFutures(screen: FutureMainState) {
        screen.mixedMessageVisible.value = false
        if (!_uiState.value.coachMarksSeen) screen.showCoachMarks()
    }

    /** The user closed the coach marks: they are not shown again. */
    fun dismissCoachMarks() {
        PreferenceStore.prefs.edit().putBoolean(COACH_MARKS_SEEN, true).apply()
        _uiState.update { it.copy(coachMarksSeen = true) }
    }

    override fun onConnectivityChange(isConnected: Boolean) {
        _uiState.update { it.copy(isConnected = isConnected) }
        if (isConnected && _uiState.value.progress == Progress.Error) refreshData()
    }

    private fun coachMarksSeenBefore(): Boolean =
        runCatching { PreferenceStore.prefs.getBoolean(COACH_MARKS_SEEN, false) }.getOrDefault(false)

    private companion object {
        const val COACH_MARKS_SEEN = "futures_coach_marks_seen"
    }
}
