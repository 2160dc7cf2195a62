package ralrevik.application.ui.user.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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

    /** Reads both statuses; one that can't be read is posted as null. */
    suspend fun loadAccountStatus() {
        braveRewards.postValue(AccountApi.getValue("api/v1/extra/brave/connected")?.takeIf { it.isJsonPrimitive }?.asBoolean)
        val status = AccountApi.get("api/v1/taxnode/status")?.get("value")?.takeIf { it.isJsonPrimitive }?.asInt
        taxNode.postValue(status?.let { TaxNodeStatus(it) })
    }
}
