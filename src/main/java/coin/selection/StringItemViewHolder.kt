/*
 * Holds a string row's binding and the selected value compared during binding.
 */
package coin.selection

import androidx.recyclerview.widget.RecyclerView
import bindings.StringItemBinding

class StringItemViewHolder(
    val binding: StringItemBinding,
    val selectedValue: String?
) : RecyclerView.ViewHolder(binding.root)
