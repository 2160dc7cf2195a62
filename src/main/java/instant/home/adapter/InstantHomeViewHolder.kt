/*
 * Holds the inflated row binding so the adapter can reach each row's views when it binds a coin.
 */
package instant.home.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemInstantCoinBinding

class InstantHomeViewHolder(
  val binding: ItemInstantCoinBinding
) : RecyclerView.ViewHolder(binding.root) {

  companion object {
    const val defaultPosition = 0
  }
}
