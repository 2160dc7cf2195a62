/*
 * Shows a list of InstantTradeCoin rows. Each bind fills the price, trade value, percent change,
 * message and express-listing views from one coin, and wires taps, the tooltip and swipes to
 * optional listeners that the host sets as fields. filter keeps the last full list it was given
 * and submits only the coins that match the query. DIFF_CALLBACK treats two coins as the same row
 * when their currency and quote currency pairs match, and rebinds a row only when equals reports
 * changed content.
 */
package instant.home.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import instant.home.adapter.CoinFavouriteClickListener as BuySellScreenState
import app.adapter.FragmentHost
import common.StringUtils
import app.common.nav.ViewClickBinder
import app.imageloading.ImageLoader
import app.telemetry.DecimalUtils
import app.ui.base.ClickListener
import app.ui.tooltip.TooltipContent
import databinding.ItemInstantCoinBinding
import java.math.BigDecimal
import kotlin.math.abs
import kotlin.text.contains
import kotlin.text.trim
import ralrevik.application.R
import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin

class InstantHomeAdapter : ListAdapter<InstantTradeCoin, InstantHomeViewHolder>(DIFF_CALLBACK) {

  var currencyImageLoader: TooltipContent? = null
  var coinClickCallback: ClickListener<InstantTradeCoin>? = null
  var coinSelectionListener: OnCoinClickListener? = null
  var host: FragmentHost? = null
  var favouriteClickListener: BuySellScreenState? = null
  /**
   * This holds the full list last passed to filter, not the filtered result. filter falls back to
   * it when called with null coins.
   */
  var filteredCoins: List<InstantTradeCoin> = listOf()

  override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): InstantHomeViewHolder {
    val binding = ItemInstantCoinBinding.inflate(
      LayoutInflater.from(viewGroup.context),
      viewGroup,
      false
    )
    return InstantHomeViewHolder(binding)
  }

  override fun onBindViewHolder(holder: InstantHomeViewHolder, position: Int) {
    val coin = getItem(position)
    // The listeners are copied into locals and the click lambdas capture these copies. A listener
    // assigned after a row was bound takes effect only when that row is bound again.
    val coinClickCallback = coinClickCallback
    val currencyImageLoader = currencyImageLoader
    val coinSelectionListener = coinSelectionListener
    val favouriteClickListener = favouriteClickListener
    val host = this.host

    holder.binding.apply {


      // Alternate rows get a tinted background
      if (position % 2 == 1) {
        holder.itemView.setBackgroundColor(Color.WHITE)
      } else {
        // Position 0 gets this resource colour, position 1 gets white, and so on. The colour is
        // set on every bind because recycled rows keep whatever background they had before.
        val rowColor: Int = ResourcesCompat.getColor(root.context.resources, 2131100614, null)
        holder.itemView.setBackgroundColor(rowColor)
      }

      root.setOnClickListener {
        coinClickCallback?.onItemClick(it, coin)
      }

      /**
       ** CLICK LISTENERS
       */


      imgFavourite.setOnClickListener { favouriteClickListener?.onFavouriteClick(coin) }

      // Both branches set an image so a recycled row never keeps the previous coin's favourite
      // state.
      if (coin.isFavourite) {
        imgFavourite.setImageResource(R.drawable.favourite_active)
      } else {
        imgFavourite.setImageResource(R.drawable.favourite_inactive)
      }

      /**
       ** CURRENCY ICON
       */

      ImageLoader.with(root.context)
        .load(coin.coinImageUrl)
        .placeholder(R.drawable.amountbackground)
        .centerCrop()
        .into(imgCoin)
        .l()


      /**
       ** CURRENCY NAME AND QUOTE CURRENCY
       */
      txtCoinFullName.text = coin.coinFullName.trim()
      txtCurrency.text = coin.currency.trim()


      // The text is written only when the view will be shown. A hidden view may keep old text, but
      // it is not visible.
      if (coin.isQuoteCurrencyVisible) {
        txtQuoteCurrencyName.text = " | ${coin.quoteCurrency.trim()}"
      }
      txtQuoteCurrencyName.isVisible = coin.isQuoteCurrencyVisible

      /**
       ** COIN PRICE
       */
      if (coin.price != null) {
        // Going through BigDecimal and toPlainString avoids scientific notation. For example, a
        // value printing as 1.0E-7 becomes "0.00000010".
        val priceDiff = BigDecimal(coin.price.toString()).toPlainString()
        // The price is hidden when its plain form is one of these spellings of zero. For example,
        // a value printing as 0.0 gives "0.0".
        when (priceDiff) {
          "0.0", "0.0000000", "0.00", "0", "0.000", "0.00000", "0.000000", "0.0000" -> {
            txtPrice.isGone = true
          }
          else -> {
            txtPrice.isVisible = true
            txtPrice.text = priceDiff
          }
        }

      } else {
        txtPrice.isGone = true
      }

      /**
       ** TRADE VALUE
       */
      if (coin.tradeValue != null) {
        val formattedTradeValue = DecimalUtils.format(
          input = coin.tradeValue.toString(), basePrecision = 2, alwaysShowTwo = true
        )
        txtTradeValue.isVisible = true
        txtTradeValue.text = " $formattedTradeValue ${coin.quoteCurrency}"
      } else {
        txtTradeValue.isGone = true
      }

      /**
       ** PERCENT DIFFERENCE
       */
      if (coin.percentDiff != null) {
        val percent = coin.percentDiff
        // The absolute value is shown, so the sign comes only from the colour and arrow. For
        // example, -3.2 is formatted as 3.2 with red_multi and red_arrow.
        txtPercentDiff.text = root.context.getString(R.string.percentage_string_format, abs(percent))
        // A change of exactly zero gets the neutral colour and the empty drawable.
        val colorRes: Int = when {
          percent > 0 -> R.color.market_green
          percent < 0 -> R.color.red_multi
          else -> R.color.dynamic_white
        }
        val text = ContextCompat.getColor(root.context, colorRes)
        txtPercentDiff.setTextColor(text)
        txtPercentDiff.setCompoundDrawablesRelativeWithIntrinsicBounds(
          when {
            percent > 0 -> R.drawable.red_arrow_up
            percent < 0 -> R.drawable.red_arrow
            else -> R.drawable.red_empty
          }, 0, 0, 0
        )
        txtPercentDiff.isVisible = true
      } else {
        txtPercentDiff.isGone = true
      }

      // NEW COIN ICON VISIBILITY
      newCoinLabel.isVisible = coin.isNew

      // COIN LISTING MESSAGE
      if (coin.message == null || StringUtils.isEmpty(coin.message)) {
        txtMessage.isGone = true
      } else {
        txtMessage.text = coin.message
        txtMessage.isVisible = true
      }


      /**
       ** EXPRESS LISTING
       */

      if (coin.isExpressListing) {
        expressListingCurrencyImage.isVisible = true
        imgExpressListing.isVisible = true
      } else {
        // isInvisible keeps the views' space in the layout, so the row does not shift between
        // express and normal coins.
        expressListingCurrencyImage.isInvisible = true
        imgExpressListing.isInvisible = true
      }



      // The tooltip is anchored to expressListingCurrencyImage and is passed the bound coin.
      ViewClickBinder.bind({
        currencyImageLoader?.showTooltip(coin, expressListingCurrencyImage)
      }, expressListingCurrencyImage)

      /**
       ** OTHER TAPS AND CLICKS
       */

      // COIN DETAILS
      btnCoinDetails.setOnClickListener { coinSelectionListener?.onCoinSelected(coin) }

      // QUICK TRADE
      swipeLayout.setOnSwipeListener(
        JalteRelSwipeListener(
          host,
          coin,
          holder
        )
      )

      // Applies the binding's pending changes now rather than on the next frame, so the recycled
      // row shows the new coin at once.
      executePendingBindings()
    }
  }

  /**
   * A coin matches when its currency or full name contains the query, ignoring case. An empty
   * query matches every coin. A null coins argument reuses the previous full list.
   */
  fun filter(
    query: String,
    coins: List<InstantTradeCoin>?,
    doOnSubmitList: (() -> Unit)?
  ) {
    filteredCoins = coins ?: filteredCoins
    val fCoins = filteredCoins.filter {
      it.currency.contains(query, true) ||
          it.coinFullName.contains(query, true)
    }
    // Both branches submit the list and run doOnSubmitList after the diff is committed. The second
    // branch passes a null Runnable when there is no callback.
    if (fCoins.isEmpty()) {
      super.submitList(fCoins) {
        doOnSubmitList?.invoke()
      }
    } else {
      super.submitList(fCoins, doOnSubmitList?.let {
        Runnable {
          it.invoke()
        }
      })
    }
  }

  companion object {
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<InstantTradeCoin>() {
      override fun areItemsTheSame(
        oldItem: InstantTradeCoin,
        newItem: InstantTradeCoin
      ): Boolean {
        // Identity is the currency and quote currency pair, so one coin quoted in two currencies
        // forms two separate rows.
        return oldItem.currency == newItem.currency && oldItem.quoteCurrency ==
            newItem.quoteCurrency
      }

      override fun areContentsTheSame(
        oldItem: InstantTradeCoin,
        newItem: InstantTradeCoin
      ): Boolean {
        // Relies on InstantTradeCoin's equals to decide whether a row must be rebound.
        return oldItem == newItem
      }
    }
  }

}
