/*
 * Lets the user pick one instant trading pair from the "instant_pairs" intent extra and returns it
 * to the caller. onCreate reads the pair list and the preselected pair. onPostCreate, which runs
 * afterwards, sets a fixed header, builds the list adapter, wires the search box to its filter and
 * registers an empty-list observer. Tapping a row returns the pair under "selectedInstantPair"
 * with RESULT_OK, while the back icon closes the screen without setting a result.
 */
package ralrevik.application.ui.main.ui.instant.selection

import logging.ErrorLogger
import bindings.SelectInstantPairBinding
import recycler.EmptyViewObserver
import androidx.recyclerview.widget.LinearLayoutManager
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import coin.selection.StringItemAdapter
import app.ui.base.BaseActivity
import watchers.SearchTextWatcher as PairSearchWatcher
import ralrevik.application.R

class SelectInstantPairActivity : BaseActivity() {

    /**
     * Read from the "selected_pair" extra; null when the caller sends none.
     */
    private var selectedPair: String? = null
    lateinit var binding: SelectInstantPairBinding
    private lateinit var instantPairList: List<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.select_instant_pair)

        // A missing extra is logged and replaced by an empty list, so the lateinit field is always
        // set before onPostCreate uses it.
        instantPairList = intent.getStringArrayExtra("instant_pairs")?.toList() ?: run {
            ErrorLogger.log("SelectInstantPairActivity", "onCreate", "Can't obtain instant pair list!")
            emptyList()
        }

        selectedPair = intent.getStringExtra("selected_pair")
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // No result is set here, so the caller gets Android's default RESULT_CANCELED.
        binding.icBack.setOnClickListener { finish() }

        binding.header.ivEndIcon(R.drawable.transparent)
        binding.header.ivTitle(getString(R.string.string_instant_select_pair))
        binding.header.tvSubtitle(getString(R.string.string_select_instant_pair))

        with(binding.rvItems) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            with(
                    StringItemAdapter(selectedPair).apply {
                        setItems(instantPairList, false)
                        // The first listener argument is ignored; only the tapped pair string is
                        // returned.
                        clickListener = { _, pair ->
                            with(Intent()) {
                                // The result key differs from the incoming "selected_pair" key, so
                                // the caller must read "selectedInstantPair".
                                putExtra("selectedInstantPair", pair)
                                setResult(RESULT_OK, this)
                            }
                            finish()
                        }
                    }
            ) {
                // "this" is the StringItemAdapter here, so the typed text filters the adapter's
                // list.
                binding.edtSearch.addTextChangedListener(
                        PairSearchWatcher(this::applyListFilter)
                )

                // Lets the activity react when the filtered list becomes empty
                registerAdapterDataObserver(
                        EmptyViewObserver(this, binding.rvItems, this@SelectInstantPairActivity::onListEmpty)
                )

                // Attached last, after the watcher and observer are in place.
                adapter = this
            }
        }
    }

    companion object {
        private const val ZERO_VALUE = 0
    }

}
