/*
 * Single callback the adapter invokes with a row's coin when its details button is tapped.
 */
package instant.home.adapter

import ralrevik.application.ui.main.ui.instant.models.InstantTradeCoin

interface OnCoinClickListener {
  fun onCoinSelected(coin: InstantTradeCoin)
}
