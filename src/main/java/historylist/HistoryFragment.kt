package historylist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import history.HistoryEntry
import history.HistoryPresenter
import history.HistoryView
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.remote.apimanager.HistoryType
import transactions.TransactionHistoryFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The wallet history of the selected coin (CoinManager's, set before HistoryActivity starts), one
 * transaction a row, loaded a page at a time through [HistoryPresenter]: the first page when the
 * view is made, the next with "Load more" while the server has more. When the first page (or its
 * error) arrives, the host's header swaps its progress strip for its content view. Below them the
 * coin's transfers (TransactionHistoryFragment), a click on one opening its detail.
 */
class HistoryFragment : TransactionHistoryFragment() {

    /** The presenter's view: Fragment already has a nullable getContext(), so the pages arrive here. */
    private val pages = object : HistoryView {
        override val context: Context
            get() = requireContext()

        override fun onHistoryLoaded(page: Int, entries: List<HistoryEntry>, hasMore: Boolean) =
            showPage(entries, hasMore)

        override fun onHistoryFailed(message: String) = showFailure(message)
    }

    private var presenter: HistoryPresenter<HistoryView>? = null
    private var pageNumber = 0
    private val entries = ArrayList<HistoryEntry>()
    private lateinit var list: LinearLayout
    private lateinit var status: TextView
    private lateinit var loadMore: Button
    private lateinit var transfers: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = inflater.context
        list = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        status = TextView(ctx).apply { setPadding(0, 16, 0, 16) }
        loadMore = Button(ctx).apply {
            setText(R.string.history_load_more)
            visibility = View.GONE
            setOnClickListener { loadNextPage() }
        }
        transfers = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        val column = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 16, 32, 16)
            addView(list)
            addView(status)
            addView(loadMore)
            addView(transfers)
        }
        return ScrollView(ctx).apply { addView(column) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = HistoryPresenter<HistoryView>().also { it.attachView(pages) }
        loadNextPage()
        showTransfers(CoinManager.getSelectedCoinSymbol(), transfers)
    }

    override fun onDestroyView() {
        presenter?.detachView()
        presenter = null
        pageNumber = 0
        entries.clear()
        super.onDestroyView()
    }

    private fun loadNextPage() {
        val loader = presenter ?: return
        if (loader.isLoading) return
        pageNumber++
        status.setText(R.string.history_loading)
        loadMore.visibility = View.GONE
        loader.fetchHistory(CoinManager.getSelectedCoinSymbol(), pageNumber, PAGE_SIZE, HistoryType.ALL.value)
    }

    private fun showPage(entries: List<HistoryEntry>, hasMore: Boolean) {
        showContent()
        this.entries.addAll(entries)
        val format = SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault())
        entries.forEach { entry ->
            list.addView(TextView(requireContext()).apply {
                text = "${entry.side} ${entry.quantity} ${entry.pair} @ ${entry.price} · ${entry.status} · ${format.format(Date(entry.time))}"
                setPadding(0, 12, 0, 12)
            })
        }
        if (this.entries.isEmpty()) status.setText(R.string.history_empty) else status.text = ""
        loadMore.visibility = if (hasMore) View.VISIBLE else View.GONE
    }

    private fun showFailure(message: String) {
        showContent()
        // The page is asked for again with the next "Load more".
        pageNumber--
        status.text = message
        loadMore.visibility = View.VISIBLE
    }

    /** The host's header shows its content again once the list has something to show. */
    private fun showContent() {
        val host = activity ?: return
        host.findViewById<View>(R.id.progress_view)?.visibility = View.GONE
        host.findViewById<View>(R.id.content_view)?.visibility = View.VISIBLE
    }

    companion object {
        const val TAG = "HistoryFragment"
        private const val PAGE_SIZE = 20
    }
}
