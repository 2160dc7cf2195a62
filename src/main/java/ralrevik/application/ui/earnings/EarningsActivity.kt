/*
 * Lists the user's earnings with a filter for the last 30 days and a link to the earn page.
 * onCreate wires the views, then a coroutine fetches the earnings, maps each JSON object to an
 * Earning and hands all rows to EarningsAdapter. The adapter keeps every row and derives the
 * visible ones from isFilterEnabled each time it is asked. toggleFilter flips that flag, restyles
 * the filter label and calls applyFilter, which shows the empty line when nothing is visible.
 */
package ralrevik.application.ui.earnings

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import databinding.EarningsBinding
import kotlinx.coroutines.launch
import ralrevik.application.R
import ralrevik.application.data.remote.apimanager.AccountApi
import ralrevik.application.ui.webview.WebViewForLinksActivity
import java.time.LocalDate

/**
 * The user's earnings (from the account menu): the total, the list of earnings (coin, amount,
 * kind, date), a filter toggle between the last 30 days and all of them, and the link to the earn
 * page.
 */
class EarningsActivity : BaseActivity() {

    var mBinding: EarningsBinding? = null
    var earningsAdapter: EarningsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: EarningsBinding = DataBindingUtil.setContentView(this, R.layout.activity_earnings)
        mBinding = binding
        binding.earningsList.layoutManager = LinearLayoutManager(this)
        binding.layoutFilter.tvFilter.setOnClickListener { toggleFilter() }
        binding.earnMore.setOnClickListener {
            startActivity(Intent(this, WebViewForLinksActivity::class.java).putExtra("intentData", "Earn").putExtra("Country", ""))
        }
        lifecycleScope.launch {
            // A null reply or a missing "earnings" array gives an empty list. A missing field or a
            // date not in ISO form (yyyy-MM-dd) throws, so the adapter is never set.
            val rows = AccountApi.get("api/v1/earnings")?.getAsJsonArray("earnings")?.map {
                val e = it.asJsonObject
                Earning(e["coin"].asString, e["amount"].asDouble, e["type"].asString, LocalDate.parse(e["date"].asString))
            } ?: emptyList()
            // The total shows the number of rows fetched, not their amounts, and it stays the same
            // when the filter changes.
            binding.earningsTotal.text = getString(R.string.earnings_total, rows.size)
            earningsAdapter = EarningsAdapter(rows).also { binding.earningsList.adapter = it }
            // The filter starts off, so the empty line appears only when no earnings came back.
            applyFilter()
        }
    }

    private fun toggleFilter() {
        // A tap before the earnings have loaded does nothing, because there is no adapter to
        // filter yet.
        val adapter = earningsAdapter ?: return
        // Treats null like false, so the first tap turns the filter on.
        val on = adapter.isFilterEnabled != true
        // Setting the flag redraws the list, so only the label and the empty line are left to
        // update here.
        adapter.isFilterEnabled = on
        val binding = mBinding ?: return
        binding.layoutFilter.tvFilter.text = getString(if (on) R.string.earnings_filter_recent else R.string.earnings_filter_all)
        binding.layoutFilter.tvFilter.setTextColor(ContextCompat.getColor(this, if (on) R.color.earnings_filter_on else R.color.earnings_filter_off))
        applyFilter()
    }

    /** Shows the rows the filter leaves (the empty line when there are none). */
    fun applyFilter() {
        // With no adapter, itemCount is null rather than 0, so the empty line stays hidden.
        mBinding?.earningsEmpty?.visibility = if (earningsAdapter?.itemCount == 0) View.VISIBLE else View.GONE
    }

    /** One earning: what was earned, how, and when. */
    class Earning(val coin: String, val amount: Double, val type: String, val date: LocalDate)

    /** The earnings as rows; with [isFilterEnabled] only those of the last 30 days. */
    class EarningsAdapter(private val all: List<Earning>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Nullable, but only true turns the filter on. Every assignment redraws the whole list,
         * because the visible rows are derived from this flag.
         */
        var isFilterEnabled: Boolean? = false
            set(value) {
                field = value
                @Suppress("NotifyDataSetChanged")
                notifyDataSetChanged()
            }

        private val shown: List<Earning>
            get() = if (isFilterEnabled == true) all.filter { it.date >= LocalDate.now().minusDays(30) } else all

        override fun getItemCount() = shown.size

        /**
         * Each row is a plain TextView with 16 px of padding above and below.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(0, 16, 0, 16) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The position indexes the list as the current filter leaves it, the same list
            // getItemCount counted.
            val e = shown[position]
            (holder.itemView as TextView).text = "${e.date} · ${e.type} · ${e.amount} ${e.coin}"
        }
    }
}
