package toggle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.PreferenceStore
import kotlin.coroutines.Continuation

/**
 * A switch setting: [enabledState] is what the switch shows, stored under [key] in the app's
 * preferences by [ToggleUpdateJob] after each change.
 */
class ToggleViewModel(val key: String) : ViewModel() {
    val enabledState = MutableLiveData(PreferenceStore.getBoolean(key))
    val scope: CoroutineScope get() = viewModelScope
}

/** Stores the toggle's current value (off when unset) under its key, off the main thread. */
class ToggleUpdateJob(
    private val viewModel: ToggleViewModel,
    @Suppress("unused") private val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val enabled = viewModel.enabledState.value ?: false
        withContext(Dispatchers.IO) { PreferenceStore.putBoolean(viewModel.key, enabled) }
    }
}
