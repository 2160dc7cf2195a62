package addreceiveaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.FragmentAddReceiveAddressBinding
import app.ui.base.BaseFragment
import com.google.gson.JsonParser
import database.ContactManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ralrevik.application.R
import ralrevik.application.data.local.database.model.ContactData
import ralrevik.application.data.managers.CoinManager

/**
 * The add-receive-address step of the send/receive screen (the receive list's add button opens it):
 * asks the wallet API for one more deposit address of the selected coin (POST
 * api/v1/wallet/{coin}/addresses), keeps the coin's addresses as receive addresses (ContactManager)
 * and shows the new one. Below, the coin's deposit addresses, page by page ([mainListAdapter]), with
 * [binding]'s emptyView for a coin without any.
 */
class SendReceiveAddressFragment : BaseFragment() {

    private var generateButton: Button? = null
    private var resultText: TextView? = null

    /** The views, null while the fragment has none. */
    var binding: FragmentAddReceiveAddressBinding? = null

    val mainListAdapter = ReceiveAddressListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentAddReceiveAddressBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val coin = CoinManager.getInstance().getSelectedCoin()
        view.findViewById<TextView>(R.id.addReceiveAddressTitle).text =
            getString(R.string.add_receive_address_title, coin.currencySymbolForDisplay)
        resultText = view.findViewById(R.id.addReceiveAddressResult)
        generateButton = view.findViewById<Button>(R.id.addReceiveAddressGenerate).apply {
            setOnClickListener { generate(coin.currencySymbol) }
        }
        binding?.addressList?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mainListAdapter
        }
        val pages = Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE)) { ReceiveAddressSource(coin.currencySymbol) }.flow
        viewLifecycleOwner.lifecycleScope.launch {
            pages.collect { mainListAdapter.submitData(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            mainListAdapter.loadStateFlow.collect { states ->
                // Loaded addresses hide the empty view; a failed load shows it for a coin without any, else the error.
                if (states.refresh !is LoadState.Error) binding?.emptyView?.visibility = View.GONE
                app.callbacks.ActionDispatcher(this@SendReceiveAddressFragment, 28).invoke(states)
            }
        }
    }

    /** While a request runs: the generate button is off. */
    fun showProgress() {
        generateButton?.isEnabled = false
    }

    fun hideProgress() {
        generateButton?.isEnabled = true
    }

    private fun generate(currencySymbol: String) {
        showProgress()
        viewLifecycleOwner.lifecycleScope.launch {
            val known = ContactManager.repository?.getContacts(ContactData.ContactType.BitcoinReceive.value, currencySymbol)
                .orEmpty().map { it.contactNumber }.toSet()
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    val reply = JsonParser.parseString(
                        crypto.CryptoSdkInit.post("api/v1/wallet/${currencySymbol.lowercase()}/addresses", "{}")
                    ).asJsonObject
                    reply.getAsJsonObject("data")?.getAsJsonArray("contacts")
                        ?.map { json.JsonParser.fromJson(it.toString(), ContactData::class.java) as ContactData }
                        .orEmpty()
                        .onEach {
                            it.contactType = ContactData.ContactType.BitcoinReceive.value
                            ContactManager.updateContact(it)
                        }
                }
            }
            if (view == null) return@launch
            hideProgress()
            result.onSuccess { contacts ->
                mainListAdapter.refresh()
                val created = contacts.firstOrNull { it.contactNumber !in known } ?: contacts.lastOrNull()
                resultText?.text = created?.let { getString(R.string.add_receive_address_done, it.contactNumber) }
                    ?: getString(R.string.add_receive_address_failed)
            }.onFailure {
                resultText?.text = getString(R.string.add_receive_address_failed)
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
