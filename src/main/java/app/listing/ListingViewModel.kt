/*
 * Keeps the listing screen state in step with the repository's subscription list of quote
 * currencies. An empty emission asks the repository to check trading availability. A list that
 * differs from the stored quotes selects its first entry and streams that quote's coin details
 * into the state's listing.
 */
package app.listing

import Cj.*
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.jalterel.repo.QtRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import jalterel.usecase.QtBuySellUseCaseImpl as QtBuySellUseCase
import kotlinx.coroutines.Dispatchers

class ListingViewModel(
    private val qtRepo: QtRepository,
    private val qtUseCase: QtBuySellUseCase
): ViewModel(){
    private var quoteJob: Job? = null

    private val _uiState = MutableStateFlow(ListingUiState())
    val uiState = _uiState

    init {
        qtRepo.subscriptionState.flowOn(Dispatchers.c).onEach { quotes->
            if(quotes.isEmpty())
                viewModelScope.launch(Dispatchers.c) {
                    qtRepo.checkTradingAvailable()
                }
            else if(_uiState.value.quoteCurrencies.toList() != quotes.toList()){
                // For example, quotes [A, B] replacing an empty stored list select A, while a
                // later identical list is ignored and keeps the current selection and job.
                val quote = quotes.first()
                // Cancelling first leaves a single collector writing the listing, so rows of a
                // previously selected quote cannot overwrite the new ones.
                quoteJob?.cancel()
                quoteJob = viewModelScope.launch (Dispatchers.c) {
                    qtRepo.getCoinDetails(quote).distinctUntilChanged().collectLatest { list ->
                        _uiState.update { it.copy( listing = list ) }
                    }
                }
                _uiState.update {
                    it.copy(
                        quoteCurrencies = quotes,
                        selectedQuote = quote
                    )
                }
            }
        }.launchIn(viewModelScope)
    }
}
