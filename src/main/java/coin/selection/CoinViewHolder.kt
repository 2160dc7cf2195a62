/*
 * Holds a coin row's binding plus the coin map and selected symbol used when binding it.
 */
package coin.selection

import androidx.recyclerview.widget.RecyclerView
import bindings.CoinItemBinding
import ralrevik.application.data.models.wallet.Coin

class CoinViewHolder(
    val binding: CoinItemBinding,
    val coinsByCurrencySymbol: Map<String, Coin>,
    val selectedSymbol: String?
) : RecyclerView.ViewHolder(binding.root)
