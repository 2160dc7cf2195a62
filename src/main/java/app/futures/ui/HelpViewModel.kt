package app.futures.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Outcome
import app.taldera.data.PackTransaction
import app.taldera.data.PacksRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The view model of the packs' transactions and help screen (HelpScreen: contact us, back, all
 * packs; the shrinker's name): [state] is the user's pack transactions as last loaded from
 * [repository] (Loading while a load runs), [refresh] loads them again.
 */
class HelpViewModel(private val repository: PacksRepository) : ViewModel() {

    private val _state = MutableStateFlow<Outcome<String, List<PackTransaction>>>(Outcome.Loading)
    val state: StateFlow<Outcome<String, List<PackTransaction>>> = _state.asStateFlow()

    init {
        refresh()
    }

    fun refresh() {
        _state.value = Outcome.Loading
        viewModelScope.launch { _state.value = repository.transactions() }
    }
}
