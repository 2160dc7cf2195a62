package ralrevik.application.ui.beldenor

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import app.beldenor.BeldeNorRepo
import app.beldenor.BeldeNorRepoImpl
import app.beldenor.model.BeldeNorStatus
import app.core.Outcome
import app.ui.base.BaseActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import ralrevik.application.R

/**
 * The tax reports of a connected user (BeldenorActivity's "Tax reports"): the user's Tax Node
 * connection status, read through [BeldeNorRepoImpl] with its cache (the first read asks the
 * server; each return to the screen is answered from the cache), and a button that opens the
 * user's reports on the Tax Node site.
 */
class BeldenorReportsActivity : BaseActivity() {

    /** Keeps the repository (and so its cached status) while the screen lives. */
    class Holder : ViewModel() {
        var repo: BeldeNorRepo? = null
    }

    private lateinit var statusText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_beldenor_reports)
        title = getString(R.string.beldenor_tax_reports)
        statusText = findViewById(R.id.reportsStatus)
        findViewById<TextView>(R.id.reportsOpen).setOnClickListener { it.openBrowser(BELDENOR_BASE_URL + "reports") }
    }

    override fun onResume() {
        super.onResume()
        val holder = ViewModelProvider(this)[Holder::class.java]
        val repo = holder.repo ?: get<BeldeNorRepoImpl>().also { holder.repo = it }
        lifecycleScope.launch {
            repo.getBeldeNorStatus(useCache = true).collect { outcome ->
                when (outcome) {
                    is Outcome.Success -> statusText.text = getString(R.string.beldenor_reports_status, labelOf(outcome.data))
                    is Outcome.Failure -> statusText.text = outcome.message
                    else -> {}
                }
            }
        }
    }

    private fun labelOf(status: BeldeNorStatus): String = when (status) {
        BeldeNorStatus.CodeOne -> getString(R.string.beldenor_connected_title)
        BeldeNorStatus.CodeTwo -> getString(R.string.beldenor_disconnected_title)
        BeldeNorStatus.Unknown -> getString(R.string.beldenor_details_empty)
        else -> getString(R.string.beldenor_connecting)
    }
}
