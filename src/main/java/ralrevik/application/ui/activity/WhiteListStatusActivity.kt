package ralrevik.application.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity
import com.google.gson.JsonObject
import database.ContactManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ralrevik.application.R
import ralrevik.application.data.local.database.model.ContactData
import ralrevik.application.data.managers.CoinManager

/**
 * The whitelisting status of a send address of the selected coin (the send screen's "more" menu
 * opens it with the address's extras: "ContactNumber", "ContactName", "addressWhiteListStatus"):
 * not whitelisted, pending or verified. An address that is not whitelisted can be put up for
 * whitelisting (POST api/v1/wallet/addresses/whitelist); the saved address then carries the new
 * status, and the screen's result is RESULT_OK with "addressWhiteListStatus" and a "message" (what the
 * send screen reads for request 456).
 */
class WhiteListStatusActivity : BaseActivity() {

    private lateinit var statusText: TextView
    private lateinit var requestButton: Button
    private var status = ContactData.AddressTypes.Unprocessed.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_white_list_status)
        val address = intent.getStringExtra("ContactNumber").orEmpty()
        val name = intent.getStringExtra("ContactName").orEmpty()
        status = intent.getIntExtra("addressWhiteListStatus", status)
        findViewById<TextView>(R.id.whiteListAddress).text = address
        findViewById<TextView>(R.id.whiteListName).apply {
            text = name
            visibility = if (name.isEmpty()) View.GONE else View.VISIBLE
        }
        statusText = findViewById(R.id.whiteListStatus)
        requestButton = findViewById(R.id.whiteListRequest)
        findViewById<View>(R.id.whiteListBack).setOnClickListener { finish() }
        requestButton.setOnClickListener { requestWhitelisting(address, name) }
        showStatus()
    }

    private fun showStatus() {
        statusText.setText(
            when (status) {
                ContactData.AddressTypes.Unprocessed.value -> R.string.whitelist_status_none
                ContactData.AddressTypes.Pending.value -> R.string.whitelist_status_pending
                else -> R.string.whitelist_status_verified
            }
        )
        requestButton.visibility = if (status == ContactData.AddressTypes.Unprocessed.value) View.VISIBLE else View.GONE
    }

    private fun requestWhitelisting(address: String, name: String) {
        val coin = CoinManager.getInstance().getSelectedCoin().currencySymbol
        requestButton.isEnabled = false
        lifecycleScope.launch {
            val saved = withContext(Dispatchers.IO) {
                runCatching {
                    val body = JsonObject().apply {
                        addProperty("coin", coin)
                        addProperty("address", address)
                        addProperty("name", name)
                    }
                    val reply = com.google.gson.JsonParser.parseString(
                        crypto.CryptoSdkInit.post("api/v1/wallet/addresses/whitelist", body.toString())
                    ).asJsonObject
                    json.JsonParser.fromJson(reply.getAsJsonObject("data").toString(), ContactData::class.java) as ContactData
                }
            }
            requestButton.isEnabled = true
            saved.onSuccess { contact ->
                contact.contactType = ContactData.ContactType.BitcoinSent.value
                ContactManager.updateContact(contact)
                status = contact.addressWhiteListStatus
                showStatus()
                setResult(Activity.RESULT_OK, android.content.Intent()
                    .putExtra("addressWhiteListStatus", status)
                    .putExtra("message", getString(R.string.whitelist_requested)))
            }.onFailure { showMessage(getString(R.string.whitelist_failed)) }
        }
    }
}
