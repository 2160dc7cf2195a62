package app.wallet.ui

import pairs.PairInfo

class ListItemTypeSelector(
    val items: List<PairInfo>
) : kotlin.jvm.internal.Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // All items share the default content type
        items[index]
        return null
    }
}
