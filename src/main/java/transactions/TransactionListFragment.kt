/*
 * Shows one wallet's transactions as paged data in a RecyclerView. onCreateView builds the views
 * and attaches the adapter. onViewCreated registers the load-state listener and starts collecting
 * pages in the view's lifecycle scope. onDestroyView removes the listener and drops the binding.
 * The adapter is a field of the fragment, so it outlives each view.
 */
package transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import cm.FeeViewModel
import cm.TransactionListAdapter
import common.InfoCard
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ralrevik.application.data.managers.CurrencyManager

/**
 * The transactions of one wallet ("GUID" argument), 20 a page; the pages' load states go to
 * InfoCard 13 (the spinner, the empty state, the error snackbar).
 */
class TransactionListFragment : Fragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView, so the views are not held while the
     * fragment has none.
     */
    private var binding: TransactionListBinding? = null
    private val viewModel: FeeViewModel by viewModels()
    val mainListAdapter = TransactionListAdapter()
    /**
     * Kept in a field so that onDestroyView removes the same lambda instance it added. Each change
     * builds a new InfoCard(this, 13) and passes it the source load states.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { InfoCard(this, 13).invoke(it.source) }

    /**
     * Throws a NullPointerException before onCreateView or after onDestroyView.
     */
    fun getBinding(): TransactionListBinding = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val screen = TransactionListBinding(requireContext())
        binding = screen
        screen.listView.adapter = mainListAdapter
        return screen.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mainListAdapter.addLoadStateListener(loadStateListener)
        // This is null when there are no arguments or no "GUID" key, and it is passed on as it is.
        val guid = arguments?.getString("GUID")
        val currency = CurrencyManager.getInstance().getCurrency().currencySymbol
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops work on an older PagingData once a newer one arrives. The scope
            // ends with the view, and that stops collection.
            viewModel.getTransactionList(currency, 20, 1, guid).collectLatest { mainListAdapter.submitData(it) }
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, and onViewCreated adds the listener again on each new
        // view. Without this removal, the listener would keep firing after the view is gone.
        mainListAdapter.removeLoadStateListener(loadStateListener)
        binding = null
        super.onDestroyView()
    }
}
