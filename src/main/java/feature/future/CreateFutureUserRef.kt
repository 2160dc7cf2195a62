package feature.future

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

/** Reference to the master view model's createFutureUser: runs the user creation flow on IO in the view model scope. */
class CreateFutureUserRef(private val receiver: FutureMasterViewModel) : () -> Unit {
    override fun invoke() {
        // flowOn moves only the upstream creation work to IO. launchIn ties collection to
        // viewModelScope, so clearing the view model cancels it.
        val userFlow = receiver.userRepo.createFutureUser().flowOn(Dispatchers.IO)
        Fj.Q_2(CreateFutureUserAction(receiver, null), userFlow).launchIn(receiver.viewModelScope)
    }
}
