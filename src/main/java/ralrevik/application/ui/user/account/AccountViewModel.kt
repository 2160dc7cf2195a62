package ralrevik.application.ui.user.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import ralrevik.application.data.remote.apimanager.AccountApi

/**
 * The legacy account screen's status rows: whether the user's Brave rewards wallet is connected
 * (`GET api/v1/extra/brave/connected`) and the tax-node connection status (`GET api/v1/taxnode/status`,
 * its `value` a ConnectionStatus code). [loadAccountStatus] blocks; the screen runs it on an io thread.
 */
class AccountViewModel : ViewModel() {

    /** A tax-node status as the screen reads it: [id] is a ConnectionStatus value. */
    data class TaxNodeStatus(val id: Int)

    private val braveRewards = MutableLiveData<Boolean?>()
    private val taxNode = MutableLiveData<TaxNodeStatus?>()

    val braveRewardStatus: LiveData<Boolean?> get() = braveRewards
    val beldenorStatus: LiveData<TaxNodeStatus?> get() = taxNode

    /** Where the screen's refresh of the statuses runs. */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /** Reads both statuses through [api]; one that can't be read is posted as null. */
    suspend fun loadAccountStatus(api: AccountApi = AccountApi) {
        braveRewards.postValue(api.getValue("api/v1/extra/brave/connected")?.takeIf { it.isJsonPrimitive }?.asBoolean)
        val status = api.get("api/v1/taxnode/status")?.get("value")?.takeIf { it.isJsonPrimitive }?.asInt
        taxNode.postValue(status?.let { TaxNodeStatus(it) })
    }
}
