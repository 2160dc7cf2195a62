/*
 * Holds the packs listing's screen state in two flows, one for all packs and one for the user's
 * own packs, plus an online flag that starts collecting at once. Call init first: it restores the
 * saved sort and coach-mark flag and then loads all packs, because loadAllPacks reads the chosen
 * sort from allPackState. loadMyPacks copies the all-packs list as its trending list at the moment
 * its own result arrives. Each load sets Loading synchronously, then fills in Success or Error
 * from the repository's Outcome inside viewModelScope.
 */
package app.cyravio.listing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coachmark.CoachMarkMediaData
import app.coachmark.MediaType
import app.core.Outcome
import app.taldera.data.PacksConfig
import com.ralrevik.cyravio.listing.CryptoConfig
import app.taldera.data.PacksRepository
import com.ralrevik.cyravio.listing.state.AllPackUiState
import com.ralrevik.cyravio.listing.state.MyPackUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.SortingOptions
import progress.Progress

/**
 * The packs listing's state: all packs (sorted by the chosen entry),
 * the user's packs with their total, whether amounts show, and the coach marks shown once.
 */
class TaldeRaViewModel(
    private val repository: PacksRepository,
    val config: PacksConfig,
    online: Flow<Boolean>,
) : ViewModel() {

    /**
     * Starts with the three sort entries from SORTING_ITEMS; init then fills in the saved choice.
     */
    val allPackState = MutableStateFlow(AllPackUiState(sortingItems = SORTING_ITEMS))
    /**
     * The amount visibility is read from config only once, when the view model is built.
     */
    val myPackState = MutableStateFlow(MyPackUiState(showAmount = config.isAmountVisible()))

    /**
     * Eagerly starts collecting at construction and reports true until the source flow emits.
     */
    val isOnline: StateFlow<Boolean> = online.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /** The running save of the amounts' visibility; a new toggle cancels it. */
    var amountJob: Job? = null

    /** Puts the saved sort back and offers the coach marks when they were not seen yet; loads the packs. */
    fun init() {
        // autoCoachMark is true only while config says the coach marks were not shown yet.
        allPackState.update {
            it.copy(
                selectedSortingItem = CryptoConfig.selectedFilter,
                isSortingApplied = CryptoConfig.isApplied,
                autoCoachMark = !config.isCoachMarkShown(),
                coachMarkData = COACH_MARKS,
            )
        }
        loadAllPacks()
    }

    fun loadAllPacks() {
        // Both flags go to Loading before the coroutine starts, so the screen shows loading even
        // while the request is still queued.
        allPackState.update { it.copy(progressState = Progress.Loading, sortingState = Progress.Loading) }
        viewModelScope.launch {
            // A null id means no sort was chosen; it is passed to the repository as null.
            val sort = allPackState.value.selectedSortingItem?.id
            when (val result = repository.packs(sort)) {
                is Outcome.Success -> allPackState.update {
                    // A success clears any error message left by an earlier failed load.
                    it.copy(
                        progressState = Progress.Success,
                        sortingState = Progress.Success,
                        packsList = result.data,
                        errorMessage = "",
                    )
                }
                is Outcome.Failure -> allPackState.update {
                    // A failure keeps the previous packsList, because copy leaves it unchanged.
                    it.copy(progressState = Progress.Error, sortingState = Progress.Error, errorMessage = result.message)
                }
                // A Loading outcome changes nothing, so the state stays Loading.
                Outcome.Loading -> Unit
            }
        }
    }

    fun loadMyPacks() {
        // A logged-out user gets the error at once, and the repository is never called.
        if (!repository.isLoggedIn) {
            myPackState.update { it.copy(progressState = Progress.Error, errorMessage = "Log in to see your packs") }
            return
        }
        myPackState.update { it.copy(progressState = Progress.Loading) }
        viewModelScope.launch {
            when (val result = repository.myPacks()) {
                is Outcome.Success -> myPackState.update {
                    // The trending list is whatever all-packs list is present when this result
                    // lands, which is possibly an older one if loadAllPacks has not finished yet.
                    it.copy(
                        progressState = Progress.Success,
                        myPacksList = result.data.packs,
                        totalValue = result.data.total,
                        hasTransactionHistory = result.data.hasTransactions,
                        trendingPackList = allPackState.value.packsList,
                        errorMessage = "",
                    )
                }
                is Outcome.Failure -> myPackState.update { it.copy(progressState = Progress.Error, errorMessage = result.message) }
                Outcome.Loading -> Unit
            }
        }
    }

    companion object {
        /**
         * The first argument of each entry (such as "name") is the id that loadAllPacks sends as
         * the sort.
         */
        val SORTING_ITEMS = listOf(
            SortingOptions.Item("returns", "Highest returns"),
            SortingOptions.Item("name", "Name"),
            SortingOptions.Item("value", "Highest value"),
        )
        val COACH_MARKS = listOf(
            CoachMarkMediaData(MediaType.ImageMediaType, "", "Crypto packs", "Invest in a basket of coins in one go"),
            CoachMarkMediaData(MediaType.ImageMediaType, "", "My packs", "Follow the value of the packs you hold"),
        )
    }
}
