package ralrevik.application.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import database.ContactManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ralrevik.application.R
import ralrevik.application.data.local.database.model.ContactData
import ralrevik.application.data.managers.CoinManager

/**
 * Archiving a send address of the selected coin (the send screen's "more" menu opens it with the
 * address's extras, "ContactNumber" and "ContactName"): the archive button archives it (POST
 * api/v1/wallet/addresses/archive; the saved address is marked archived and the result is
 * RESULT_OK with a "message", as the send screen reads it for request 457), and the coin's archived
 * addresses are listed below (GET api/v1/wallet/{coin}/addresses/archived).
 */
class ArchiveAddressActivity : BaseActivity() {

    private lateinit var archiveButton: Button
    private lateinit var archivedList: ListView
    private lateinit var emptyText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_archive_address)
        val address = intent.getStringExtra("ContactNumber").orEmpty()
        val name = intent.getStringExtra("ContactName").orEmpty()
        findViewById<TextView>(R.id.archiveAddress).text = address
        findViewById<TextView>(R.id.archiveName).apply {
            text = name
            visibility = if (name.isEmpty()) View.GONE else View.VISIBLE
        }
        archiveButton = findViewById(R.id.archiveButton)
        archivedList = findViewById(R.id.archivedList)
        emptyText = findViewById(R.id.archivedEmpty)
        findViewById<View>(R.id.archiveBack).setOnClickListener { finish() }
        val saved = ContactManager.findContact(address, coin())
        archiveButton.visibility = if (address.isEmpty() || saved?.isArchivedAddress == true) View.GONE else View.VISIBLE
        archiveButton.setOnClickListener { archive(address) }
        loadArchived()
    }

    private fun coin(): String = CoinManager.getInstance().getSelectedCoin().currencySymbol

    private fun archive(address: String) {
        val coin = coin()
        archiveButton.isEnabled = false
        lifecycleScope.launch {
            val archived = withContext(Dispatchers.IO) {
                runCatching {
                    val body = JsonObject().apply {
                        addProperty("coin", coin)
                        addProperty("address", address)
                    }
                    val reply = JsonParser.parseString(crypto.CryptoSdkInit.post("api/v1/wallet/addresses/archive", body.toString())).asJsonObject
                    json.JsonParser.fromJson(reply.getAsJsonObject("data").toString(), ContactData::class.java) as ContactData
                }
            }
            archiveButton.isEnabled = true
            archived.onSuccess { contact ->
                contact.contactType = ContactData.ContactType.BitcoinSent.value
                ContactManager.updateContact(contact)
                archiveButton.visibility = View.GONE
                setResult(Activity.RESULT_OK, android.content.Intent().putExtra("message", getString(R.string.archive_done)))
                loadArchived()
            }.onFailure { showMessage(getString(R.string.archive_failed)) }
        }
    }

    private fun loadArchived() {
        val coin = coin()
        lifecycleScope.launch {
            val addresses = withContext(Dispatchers.IO) {
                runCatching {
                    JsonParser.parseString(crypto.CryptoSdkInit.get("api/v1/wallet/${coin.lowercase()}/addresses/archived"))
                        .asJsonObject.getAsJsonObject("data").getAsJsonArray("contacts")
                        .map { it.asJsonObject.get("contactNumber").asString }
                }.getOrDefault(emptyList())
            }
            archivedList.adapter = ArrayAdapter(this@ArchiveAddressActivity, android.R.layout.simple_list_item_1, addresses)
            emptyText.visibility = if (addresses.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
