/*
 * Maps a row index to its key by handing the index and that index's pair to ItemKeyProvider; an
 * out-of-range index throws.
 */
package app.wallet.ui

import keys.ItemKeyProvider
import pairs.PairInfo

class ListItemKeySelector(
    val itemKey: ItemKeyProvider,
    val items: List<PairInfo>
) : kotlin.jvm.internal.Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val pairItem = items[index]
        return itemKey.invoke(index, pairItem)
    }
}
