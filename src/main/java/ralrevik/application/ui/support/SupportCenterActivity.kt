/*
 * Builds the ticket form from the server and keeps the user's ticket list in step with it. load
 * fills the radio group with one button per offered type, using the server's type id as the
 * button's view id, so the checked button id is the type id raiseTicket sends. The ticket list is
 * fetched after the types load and again after each raised ticket. Requests run in lifecycleScope,
 * and a failed load or raise ends as a message in the status text.
 */
package ralrevik.application.ui.support

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import ralrevik.application.R
import ralrevik.application.data.remote.apimanager.AccountApi

/**
 * The support centre (opened from the account, KYC and quick trade screens): the ticket types the
 * server offers, a description, raising the ticket, and the user's tickets with their status.
 */
class SupportCenterActivity : BaseActivity() {

    private lateinit var types: RadioGroup
    private lateinit var description: EditText
    private lateinit var status: TextView
    private lateinit var myTickets: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support_center)
        types = findViewById(R.id.ticketTypes)
        description = findViewById(R.id.ticketDescription)
        status = findViewById(R.id.supportStatus)
        myTickets = findViewById(R.id.myTickets)
        findViewById<Button>(R.id.raiseTicket).setOnClickListener { raiseTicket() }
        // Runs last, after every view field is bound, because its coroutine writes into them.
        load()
    }

    private fun load() {
        lifecycleScope.launch {
            val data = AccountApi.get("api/v1/support/ticketTypes")
            if (data == null) {
                status.setText(R.string.support_load_failed)
                return@launch
            }
            // Cleared first so a second load does not add the types twice.
            types.removeAllViews()
            data.getAsJsonArray("types").forEach { element ->
                val type = element.asJsonObject
                types.addView(RadioButton(this@SupportCenterActivity).apply {
                    // A type {"id": 3, "title": "Deposit"} gives a button with view id 3, so
                    // checking it makes checkedRadioButtonId 3.
                    id = type["id"].asInt
                    text = type["title"].asString
                })
            }
            // Reached only when the types loaded, so a failed type load leaves the ticket list
            // unfetched.
            showTickets()
        }
    }

    private fun raiseTicket() {
        val typeId = types.checkedRadioButtonId
        val text = description.text.toString().trim()
        when {
            // -1 is what RadioGroup reports with nothing checked, as after clearCheck.
            typeId == -1 -> status.setText(R.string.support_pick_type)
            text.isEmpty() -> status.setText(R.string.support_describe_issue)
            else -> lifecycleScope.launch {
                val body = JsonObject().apply {
                    addProperty("typeId", typeId)
                    addProperty("description", text)
                }
                // A null reply and a reply without a "ticket" object both end as null here.
                val ticket = AccountApi.post("api/v1/support/tickets", body)?.getAsJsonObject("ticket")
                if (ticket == null) {
                    status.setText(R.string.support_raise_failed)
                } else {
                    status.text = getString(R.string.support_ticket_raised, ticket["ticketId"].asString)
                    // The form is cleared only on success, so a failed raise keeps the user's text
                    // for another try.
                    description.text.clear()
                    types.clearCheck()
                    showTickets()
                }
            }
        }
    }

    private suspend fun showTickets() {
        // A failed fetch returns silently and leaves the list text as it was.
        val tickets = AccountApi.get("api/v1/support/tickets")?.getAsJsonArray("tickets") ?: return
        myTickets.text = if (tickets.size() == 0) getString(R.string.support_no_tickets) else tickets.joinToString("\n") {
            val t = it.asJsonObject
            "${t["ticketId"].asString} · ${t["title"].asString} · ${t["status"].asString}"
        }
    }
}
