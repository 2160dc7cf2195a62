package app.pricealert

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/** The price alerts screen's view model: [alertIds], the ids of the alerts the user has selected. */
class PriceAlertViewModel : ViewModel() {
    val alertIds: MutableState<Set<Long>> = mutableStateOf(emptySet())
}
