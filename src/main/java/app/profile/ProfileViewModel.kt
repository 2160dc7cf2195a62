package app.profile

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ralrevik.application.data.models.User
import ralrevik.application.utils.Utils

/**
 * The profile screen's view model: the signed-in user's profile (name, e-mail, number, country)
 * as the app keeps it; [reload] re-reads it after the profile changed.
 */
class ProfileViewModel : ViewModel() {

    private val _user = MutableStateFlow(Utils.getUser())
    val user: StateFlow<User> = _user.asStateFlow()

    fun reload() {
        _user.value = Utils.getUser()
    }
}
