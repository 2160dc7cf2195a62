package co.belrabex.hyperkyc.ui

import androidx.lifecycle.ViewModelProvider
import graph.DependencyGraph
import kotlinx.coroutines.CoroutineExceptionHandler
import ralrevik.application.Ralrevik
import ralrevik.application.ui.beldenor.BeldenorActivity
import ralrevik.application.ui.beldenor.BeldenorConnectionAction
import ralrevik.application.ui.beldenor.BeldenorViewModel
import java.util.WeakHashMap

/** FragmentActionClickListener's names for members its targets lack. */

/** The application's view of the signed-in account. */
val Ralrevik.accountManager: DependencyGraph get() = dependencyGraph

/** Whether the server's KYC status is Verified. */
fun DependencyGraph.isKycCompleted(): Boolean = isKycVerified()

/** The tax node screen's view model (the one its `by viewModels()` holds). */
fun BeldenorActivity.beldenorViewModel(): BeldenorViewModel = ViewModelProvider(this)[BeldenorViewModel::class.java]

private val connectionStates = WeakHashMap<BeldenorViewModel, BeldenorConnectionAction>()

/** The connection state the tax node screen shows next ([updateConnectionState]); null until one is set. */
var BeldenorViewModel.connectionState: BeldenorConnectionAction?
    get() = synchronized(connectionStates) { connectionStates[this] }
    set(value) {
        synchronized(connectionStates) { if (value == null) connectionStates.remove(this) else connectionStates[this] = value }
    }

/** The handler of the view model's coroutines: logs what they throw. */
val BeldenorViewModel.errorHandler: CoroutineExceptionHandler get() = exceptionHandler

/** Shows the view model's [connectionState]; with none the screen stays as it is. */
fun BeldenorActivity.updateConnectionState() {
    when (beldenorViewModel().connectionState) {
        BeldenorConnectionAction.Connected -> showConnectedState()
        BeldenorConnectionAction.Disconnected -> showDisconnectedState()
        BeldenorConnectionAction.NotInitiated -> showNotInitiatedState()
        null -> Unit
    }
}
