/*
 * Lets the user pick one currency from a list sent in the launching intent and returns the choice
 * to the caller. onCreate reads the coin list from CoinManager into a map keyed by currency
 * symbol. It also reads the currency list, mode, preselected currency and trade direction from
 * intent extras, falling back to empty collections or defaults when they are absent. onPostCreate
 * runs after onCreate and uses those fields to set the header and search hint for the mode, then
 * builds the list adapter and wires the search box to its filter. Tapping a row returns the
 * currency under "selectedCurrency" with RESULT_OK and closes the screen.
 */
package ralrevik.application.ui.main.ui.instant.selection

import logging.ErrorLogger
import bindings.SelectCurrencyBinding
import recycler.EmptyViewObserver
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import coin.selection.CoinSelectionAdapter
import app.ui.base.BaseActivity
import watchers.SearchTextWatcher
import ralrevik.application.R
import ralrevik.application.data.managers.CoinManager
import ralrevik.application.data.models.wallet.Coin

class SelectCurrencyActivity : BaseActivity() {

    /**
     * Currency the caller marks as already chosen; stays null when no such extra is sent and is
     * passed to the adapter as is.
     */
    private var selectedCurrency: String? = null
    lateinit var binding: SelectCurrencyBinding
    private lateinit var tradeType: String
    private lateinit var currencyType: String
    private lateinit var currencyList: List<String>
    /**
     * If two coins share a symbol, associateBy keeps the last one in the list.
     */
    private lateinit var coinsByCurrencySymbol: Map<String, Coin>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
                this,
                R.layout.select_currency
        )

        val list = CoinManager.getInstance().coinList

        // When CoinManager has no list, the error is logged and an empty map is used, so the
        // lateinit field is still set before onPostCreate reads it.
        coinsByCurrencySymbol = list
                ?.coinArrayList
                ?.associateBy { it.currencySymbol }
                ?: run {
                    ErrorLogger.log("SelectCurrencyActivity", "onCreate", "Can't obtain a coin list!")
                    emptyMap()
                }

        // A missing "currencies" extra gives an empty list, so the screen shows no rows instead of
        // throwing on the lateinit read.
        currencyList = intent.getStringArrayExtra("currencies")?.toList()
                ?: run {
                    ErrorLogger.log("SelectCurrencyActivity", "onCreate", "Can't obtain a currency list!")
                    emptyList()
                }

        // Any value other than "tradeCurrency" selects the quote-currency header and hint in
        // onPostCreate.
        currencyType = intent.getStringExtra("key_trade_quote_currency_type") ?: "tradeCurrency"
        selectedCurrency = intent.getStringExtra("selectedCurrency")
        tradeType = intent.getStringExtra("key_trade_type") ?: "buy"
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        binding.icBack.setOnClickListener { onBackPressed() }

        if (currencyType == "tradeCurrency") {
            binding.header.ivEndIcon(R.drawable.transparent)
            binding.header.ivTitle(getString(R.string.string_select_currency))
            binding.header.tvSubtitle(getString(R.string.string_secure_and_private))

            // Only "buy" gives "Search Coin to Buy"; any other tradeType, such as "sell", gives
            // "Search Coin to Sell".
            val text = "Search Coin to ${if (tradeType == "buy") "Buy" else "Sell"}"
            binding.edtSearch.hint = text
        } else {
            binding.header.ivEndIcon(R.drawable.transparent)
            binding.header.ivTitle(getString(R.string.string_select_quote_currency))
            binding.header.tvSubtitle(getString(R.string.select_quote_currency))

            binding.edtSearch.hint = "Search Quote Currency"
        }

        with(binding.rvItems) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            with(
                    CoinSelectionAdapter(coinsByCurrencySymbol, selectedCurrency).apply {
                        setItems(currencyList, false)
                        // The first listener argument is ignored; only the tapped currency string
                        // goes back to the caller.
                        clickListener = { _, currency ->
                            with(Intent()) {
                                putExtra("selectedCurrency", currency)
                                // setResult is called before finish so the caller receives
                                // RESULT_OK together with the extra.
                                setResult(RESULT_OK, this)
                            }
                            finish()
                        }
                    }
            ) {
                // Inside this block "this" is the adapter, so each text change is passed to the
                // adapter's own applyListFilter.
                binding.edtSearch.addTextChangedListener(
                        SearchTextWatcher(this::applyListFilter)
                )

                // Lets the activity react when the filtered list becomes empty
                registerAdapterDataObserver(
                        EmptyViewObserver(this, binding.rvItems, this@SelectCurrencyActivity::onListEmpty)
                )

                // The adapter is attached to rvItems only after the search watcher and the
                // empty-list observer are registered on it.
                adapter = this
            }
        }
    }

    companion object {
        private const val ZERO_VALUE = 0
    }

}
