package orderlist

/** The empty order list's filter link: opens the order history's filter sheet. */
class FilterClick(private val fragment: OrderListFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) fragment.openFilters()
    }
}
