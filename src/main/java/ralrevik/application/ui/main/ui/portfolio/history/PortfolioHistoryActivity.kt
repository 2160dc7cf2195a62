package ralrevik.application.ui.main.ui.portfolio.history

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.ui.base.BaseActivity
import history.HistoryEntry
import history.HistoryPresenter
import history.HistoryView
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.remote.apimanager.HistoryType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A coin's portfolio history ([coinSymbol], from the "coinSymbol" extra or the selected coin), one
 * trade a row, loaded [pageSize] entries at a time through [presenter]: the first page on open,
 * the next one with "Load more" while the server has more ([pageNumber] is the last page asked for).
 */
class PortfolioHistoryActivity : BaseActivity(), HistoryView {

    @JvmField
    var pageNumber = 0

    @JvmField
    var pageSize = DEFAULT_PAGE_SIZE

    @JvmField
    var coinSymbol: String? = null

    @JvmField
    var presenter: HistoryPresenter<PortfolioHistoryActivity>? = null

    /** The trades shown, in the order they arrived. */
    val entries = ArrayList<HistoryEntry>()

    private lateinit var list: LinearLayout
    private lateinit var status: TextView
    private lateinit var loadMore: Button

    override val context: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coinSymbol = intent.getStringExtra(EXTRA_COIN) ?: CoinManager.getSelectedCoinSymbol()
        title = "$coinSymbol history"
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        status = TextView(this).apply { setPadding(0, 16, 0, 16) }
        loadMore = Button(this).apply {
            text = "Load more"
            visibility = View.GONE
            setOnClickListener { loadNextPage() }
        }
        val column = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = title; textSize = 20f; setPadding(32, 32, 32, 0) })
            addView(list)
            addView(status)
            addView(loadMore)
        }
        setContentView(ScrollView(this).apply { addView(column) })
        presenter = HistoryPresenter<PortfolioHistoryActivity>().also { it.attachView(this) }
        loadNextPage()
    }

    override fun onDestroy() {
        presenter?.detachView()
        presenter = null
        super.onDestroy()
    }

    /** Asks for the page after [pageNumber]. */
    fun loadNextPage() {
        val symbol = coinSymbol ?: return
        val loader = presenter ?: return
        if (loader.isLoading) return
        pageNumber++
        status.text = "Loading…"
        loadMore.visibility = View.GONE
        loader.fetchHistory(symbol, pageNumber, pageSize, HistoryType.ALL.value)
    }

    override fun onHistoryLoaded(page: Int, entries: List<HistoryEntry>, hasMore: Boolean) {
        this.entries.addAll(entries)
        val format = SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault())
        entries.forEach { entry ->
            list.addView(TextView(this).apply {
                text = "${entry.side} ${entry.quantity} ${entry.pair} @ ${entry.price} · ${entry.status} · ${format.format(Date(entry.time))}"
                setPadding(0, 12, 0, 12)
            })
        }
        status.text = if (this.entries.isEmpty()) "No trades yet." else ""
        loadMore.visibility = if (hasMore) View.VISIBLE else View.GONE
    }

    override fun onHistoryFailed(message: String) {
        // The page is asked for again with the next "Load more".
        pageNumber--
        status.text = message
        loadMore.visibility = View.VISIBLE
    }

    companion object {
        const val EXTRA_COIN = "coinSymbol"
        const val DEFAULT_PAGE_SIZE = 20
    }
}
