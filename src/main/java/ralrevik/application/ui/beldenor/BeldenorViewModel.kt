/*
 * Holds the UI-state events that BeldenorDetailsSheet observes, a KYC status field, and a toast
 * stream. Toasts sent into a channel are shared from viewModelScope and exposed as LiveData.
 * Coroutine failures in that sharing are routed to ExceptionHandler.
 */
package ralrevik.application.ui.beldenor

import Cj.*
import Cj.w_2
import Fj.k0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.portfolio.KycStatusType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import livedata.LiveDataExtensions
import ralrevik.application.data.remote.apimanager.ApiStatus
import ralrevik.application.utils.EventLiveData
import kotlinx.coroutines.Dispatchers

class BeldenorViewModel : ViewModel() {

  data class BeldenorToast(
    val action: String,
    val status: ApiStatus.NotificationStyle
  )

  sealed class BeldenorUiState {
    object IdleState : BeldenorUiState()
    object DismissState: BeldenorUiState()
    object CloseState: BeldenorUiState()
    object SecondScreenState : BeldenorUiState()
    object DetailsState : BeldenorUiState()
  }

  /**
   * Created on the first call to getToastState.
   */
  private val toastStateData by lazy { EventLiveData<BeldenorUiState>() }
  fun getToastState() = toastStateData

  var kycStatus: KycStatusType? = null

  /**
   * Capacity 0 makes this a rendezvous channel: each send suspends until the shared flow's
   * collector receives the toast. With replay 0, subscribers that arrive later do not get toasts
   * already shared.
   */
  val toastChannel = Channel<BeldenorToast>(0)

  val exceptionHandler = ExceptionHandler()
  val toastFlow = LiveDataExtensions.toLiveData(flow { emitAll(toastChannel) }

    .flowOn(Dispatchers.c)
    .shareIn(
      viewModelScope + exceptionHandler,
      k0_2.a_2.b,
      replay = 0
    ))

  class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    // Prints the stack trace, then passes a message naming the coroutine context, along with the
    // exception, to w_2.j under the "BeldenorViewModel" tag.
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      exception.printStackTrace()
      w_2.j(
        "BeldenorViewModel",
        "Exception happened in coroutine with $context",
        exception
      )
    }
  }
}
