package ralrevik.application.ui.tradestatement

import android.app.DatePickerDialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseActivity
import com.google.gson.JsonObject
import databinding.ValteRiaBinding
import kotlinx.coroutines.launch
import ralrevik.application.R
import ralrevik.application.data.remote.apimanager.AccountApi
import java.util.Calendar
import java.util.Locale

/**
 * Statements (the account's "daily statements"): pick the statement type ([selectedFilter]) and
 * the date range (from, in [dateField]; to, [filterText] in [valueText]), then request it; the
 * server mails it and the screen names the request.
 */
class ValteRiaActivity : BaseActivity() {

    var binding: ValteRiaBinding? = null

    /** The chosen statement type's server name ("trade", "ledger", "tax"), empty before a choice. */
    var selectedFilter: String = ""

    /** The chosen end date (yyyy-MM-dd), empty before a choice. */
    var filterText: String = ""

    /** The chosen start date (yyyy-MM-dd), empty before a choice. */
    var rangeLabel: String = ""

    /** The date last picked. */
    val calendar: Calendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b: ValteRiaBinding = DataBindingUtil.setContentView(this, R.layout.activity_valteria)
        binding = b
        b.actionText.setOnClickListener { pickType() }
        b.dateField.setOnClickListener { pickDate { rangeLabel = it; b.dateField.text = it } }
        b.valueText.setOnClickListener { pickDate { filterText = it; b.valueText.text = it } }
        b.requestButton.setOnClickListener { request() }
    }

    private fun pickType() {
        val labels = TYPES.map { getString(it.second) }.toTypedArray()
        AlertDialog.Builder(this)
            .setTitle(R.string.statement_type_hint)
            .setItems(labels) { dialog, which ->
                selectedFilter = TYPES[which].first
                binding?.actionText?.text = labels[which]
                dialog.dismiss()
            }
            .show()
    }

    private fun pickDate(onPicked: (String) -> Unit) {
        DatePickerDialog(this, { _, year, month, day ->
            calendar.set(year, month, day)
            onPicked(String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun request() {
        val status = binding?.statusText ?: return
        when {
            selectedFilter.isEmpty() -> status.setText(R.string.statement_pick_type)
            rangeLabel.isEmpty() || filterText.isEmpty() -> status.setText(R.string.statement_pick_dates)
            rangeLabel > filterText -> status.setText(R.string.statement_bad_range)
            else -> lifecycleScope.launch {
                val body = JsonObject().apply {
                    addProperty("type", selectedFilter)
                    addProperty("from", rangeLabel)
                    addProperty("to", filterText)
                }
                val reply = AccountApi.post("api/v1/statements", body)
                status.text = reply?.get("requestId")?.asString?.let { getString(R.string.statement_requested, it) }
                    ?: getString(R.string.statement_failed)
            }
        }
    }

    companion object {
        /** The request code of the date picker. */
        const val DATE_REQUEST = 1001

        /** The statement types: the server's name and the label. */
        val TYPES = listOf(
            "trade" to R.string.statement_type_trade,
            "ledger" to R.string.statement_type_ledger,
            "tax" to R.string.statement_type_tax,
        )
    }
}
